/*
 * Shows the areas under one parent region and reports the user's pick back through EventBus.
 * initView reads the parent id, an "id" value and a province label from the intent, then loads the
 * child list. Tapping a row posts a "citychoseover" MainEvent that joins the "id" value with the
 * row's id, and the province label with the row's name. The screen then closes.
 */
package com.tortelin.goodeasy.ui.activity;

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

/**
 * 描述：选择地区
 */
public class AreaListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	@BindView(R.id.lv_city)
	ListView listView;
    CityBean bean;
	String parentId,cityId,province;
	@Override
	protected int contentView() {
		return R.layout.activity_city_list;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		initToolbar("地区选择");
		listView.setOnItemClickListener(this);
		parentId = getIntent().getStringExtra("parentId");
		cityId = getIntent().getStringExtra("id");
		province = getIntent().getStringExtra("province");
		getTestCitys(parentId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// bean is stored before the adapter is set, so any row that can be tapped has a matching
		// entry. For example, an "id" of "1-2" plus a row id of "3" gives "1-2-3".
		EventBus.getDefault().post(new MainEvent("citychoseover", cityId + "-" + bean.getContent().get(position).getId(), province + "-" + bean.getContent().get(position).getName()));
        finish();

	}

	private void getTestCitys(String parentId) {
		this.getTestApi()
				.getCity(parentId)
				.compose(this.<CityBean>bindToLifecycle())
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
					public void onNext(CityBean bean) {
						// Only a "1" result stores the list and fills the view; otherwise the list
						// stays empty and nothing can be tapped.
						if (bean.getReturnNo().equals("1")){
						AreaListActivity.this.bean = bean;
						listView.setAdapter(new CityListAdapter(AreaListActivity.this, bean));
						}else {
							showToast(bean.getReturnInfo());
						}
					}
				});
	}
}
