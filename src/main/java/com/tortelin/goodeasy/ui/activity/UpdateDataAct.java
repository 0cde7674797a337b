/*
 * Menu screen with two rows: ll_update_phone opens UpdatePhoneActivity and ll_update_pw opens
 * ModifyPwAct. The @OnClick methods take effect only when ButterKnife.bind in initView attaches
 * their listeners.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;

public class UpdateDataAct extends BaseActivity {


    @OnClick(R.id.ll_update_phone)
    public void UpdatePhoneView()
    {
        startActivity(new Intent(this, UpdatePhoneActivity.class));
    }

    @OnClick(R.id.ll_update_pw)
    public void UpdatePwView()
    {
        startActivity(new Intent(this,ModifyPwAct.class));
    }

    @Override
    protected int contentView() {
        return R.layout.activity_update_data;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolbar("我的");

    }
}
