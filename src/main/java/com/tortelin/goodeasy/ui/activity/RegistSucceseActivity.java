/*
 * Shows the registration success layout; it binds no views and sets nothing up in initView.
 */
package com.tortelin.goodeasy.ui.activity;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;

public class RegistSucceseActivity extends BaseActivity {
    @Override
    protected int contentView() {
        return R.layout.activity_regist_succese;
    }

    @Override
    protected void initView() {
    }
}
