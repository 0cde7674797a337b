/*
 * Loads ranking type 0 once per created view and shows the people it returns in a list, taking the
 * user id from the hosting activity. initView binds the list, attaches a RankAdapter over data and
 * calls getRanking. getRanking requests the ranking off the main thread and handles the reply on
 * the main thread. A successful reply is decoded, wrapped into JSON, parsed with Gson and appended
 * to data, while a failed reply or a network error shows a toast.
 */
package com.tortelin.goodeasy.ui.frag;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseFragment;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.bean.RankingBean;
import com.tortelin.goodeasy.ui.adapter.RankAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankingCountryFragment extends BaseFragment {
    @BindView(R.id.lv_rank)
    ListView lvRank;
    private View view;
    RankingBean rankingBean;
    ArrayList<RankingBean.ContentBean.PeopleBean> data;
    RankAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_ranking, container, false);
        initView();
        return view;

    }

    /**
     * Runs on every onCreateView; data and adapter are created anew, so rows from an earlier view
     * are not carried over.
     */
    private void initView() {
        rankingBean = new RankingBean();
        data = new ArrayList<>();
        adapter = new RankAdapter(getActivity(), data);
        ButterKnife.bind(this, view);
        lvRank.setAdapter(adapter);
        getRanking();
    }

    private void getRanking() {
        getTestApi().GetRanking(0, SharePrefencesUtil.getUser_id(getActivity())
        ).compose(this.<PostBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostBean>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rx ends with either onCompleted or onError, so both have to hide the
                        // loading state shown in onStart.
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(PostBean postBean) {
                        // Return number "1" marks success; otherwise the server's return info is
                        // shown and the list stays unchanged.
                        if (postBean.getReturnNo().equals("1")) {
                            Log.e("result11", postBean.getContent());
                            // The decoded text becomes the value of a people key. end is appended
                            // here and again on the next line after start is prepended, and the
                            // result must parse as a RankingBean whose content holds that list.
                            String result = "{\"people\":" + AESUtils.decode(postBean.getContent()) + end;
                            result = start + result + end;

                            Log.e("result11", result);

                            Gson gson = new Gson();
                            rankingBean = gson.fromJson(result, RankingBean.class);
                            Log.e("result11", rankingBean.getContent().toString());
                            // Rows are appended rather than replaced, and this is the only request
                            // per view, so the list starts empty.
                            data.addAll(rankingBean.getContent().getPeople());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(postBean.getReturnInfo());

                        }
                    }
                });

    }

}
