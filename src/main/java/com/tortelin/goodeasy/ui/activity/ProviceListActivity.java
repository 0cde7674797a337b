/*
 * Lists top-level regions from the server. On a tap it opens CityListActivity for the chosen one,
 * passing its id, its name and the index this screen was started with. The activity finishes
 * itself when a MainEvent whose msg is "citychoseover" reaches onEventMainThread.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.CityBean;
import com.tortelin.goodeasy.event.MainEvent;
import com.tortelin.goodeasy.ui.adapter.CityListAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProviceListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @BindView(R.id.lv_city)
    ListView listView;
    CityBean bean;
    int index;
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("地区选择");
        // Only relayed to the next screen. It is 0 when the caller gave none.
        index=getIntent().getIntExtra("index",0);
        // The request's result is delivered on the main thread, so the item click listener set
        // just after is already in place when the list appears.
        getTestCitys();
        initEvent();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        listView.setOnItemClickListener(this);
    }

    private void getTestCitys() {
        // Asks for the entries under id "0". A failure is shown as a toast.
        getTestApi().getCity("0")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CityBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.toString());
                    }

                    @Override
                    public void onNext(CityBean _cBean) {
                        // Only returnNo "1" counts as success. bean is set only then, together
                        // with the adapter, so items can be clicked only after bean holds the list
                        // they came from.
                        if (_cBean.getReturnNo().equals("1")) {
                            bean=_cBean;
                            listView.setAdapter(new CityListAdapter(ProviceListActivity.this, _cBean));
                        } else {
                            showToast(_cBean.getReturnInfo());
                        }
                    }
                });
    }

    int proviceId;
    String provice;


    @Override
    public void onEventMainThread(MainEvent mainEvent) {
        super.onEventMainThread(mainEvent);
        if(mainEvent.msg.equals("citychoseover")){
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent =new Intent(this,CityListActivity.class);
        // The same id is sent as both parentId and provinceId. position indexes bean's content
        // directly, matching the adapter built from that bean.
        intent.putExtra("parentId", bean.getContent().get(position).getId());
        intent.putExtra("provinceId", bean.getContent().get(position).getId());
        intent.putExtra("province", bean.getContent().get(position).getName());
        intent.putExtra("index",index);
        startActivity(intent);
    }
}
