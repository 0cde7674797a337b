/*
 * Shows the cities under one parent region, loaded from the test API, and then either completes
 * the region choice or opens AreaListActivity for the next level. The intent extras give the
 * parent id, the province id and name, and an index that picks which of those two paths a tap
 * takes. A completed choice is posted as a "citychoseover" MainEvent, and this screen finishes
 * when it receives that event.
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

import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_city)
    ListView listView;
    int index;
    CityBean bean;
    String parentId;
    String provinceId;
    String province;
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("地区选择");
        // A missing extra gives 0, so the default path drills down to AreaListActivity; only index
        // 1 ends the choice at city level.
        index = getIntent().getIntExtra("index",0);
        listView.setOnItemClickListener(this);
        parentId = getIntent().getStringExtra("parentId");
        provinceId = getIntent().getStringExtra("provinceId");
        province = getIntent().getStringExtra("province");
        // The list has no adapter until this request succeeds, so no item click can reach bean
        // while it is still null.
        getTestCitys(parentId);

    }

    @Override
    public void onEventMainThread(MainEvent event) {
        super.onEventMainThread(event);
        // Any other message is left to the base class handling above.
        if (event.msg.equals("citychoseover")){
            finish();
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_city_list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (index == 1){
            // The id and the display name are joined as province and city with "-". For example,
            // provinceId "11" with a city id of "1101" gives "11-1101".
            EventBus.getDefault().post(new MainEvent("citychoseover",provinceId+"-"+bean.getContent().get(position).getId(),province+"-"+bean.getContent().get(position).getName()));
            finish();
        }else {
            Intent intent = new Intent(CityListActivity.this, AreaListActivity.class);
            // The next level is queried by the bare city id, while "id" and "province" pass on the
            // joined paths so that the following screen can extend them.
            intent.putExtra("parentId", bean.getContent().get(position).getId());
            intent.putExtra("id",provinceId+"-"+bean.getContent().get(position).getId());
            intent.putExtra("province",province+"-"+bean.getContent().get(position).getName());
            startActivity(intent);
        }
    }

    private void getTestCitys(String parentId){
        // bindToLifecycle ties the subscription to this activity's lifecycle, the request runs on
        // the io scheduler, and the results are handled on the main thread.
        getTestApi().getCity(parentId).compose(this.<CityBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CityBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(CityBean cityBean) {
                        // A return number of "1" means success, and only then is the response kept
                        // in bean. Any other value shows the server's return info and leaves the
                        // list unchanged.
                        if (cityBean.getReturnNo().equals("1")){
                            bean = cityBean;
                            listView.setAdapter(new CityListAdapter(CityListActivity.this,cityBean));
                        }else {
                            showToast(cityBean.getReturnInfo());
                        }
                    }
                });
    }
}
