/*
 * Entry screen for registration: four role panels each open a registration form, and the back
 * button closes the screen. Three panels share AZYRegistActivity and tell it which role through an
 * int "type" extra of 4, 1 or 2. The fourth panel opens JXSRegistActivity with no extra.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;

public class RegistActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.ll_dgy)
    LinearLayout llDgy;
    @BindView(R.id.ll_jxs)
    LinearLayout llJxs;
    @BindView(R.id.ll_fxs)
    LinearLayout llFxs;
    @BindView(R.id.ll_azy)
    LinearLayout llAzy;
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_regist;
    }
    @Override
    protected void initEvent() {
        llAzy.setOnClickListener(this);
        llDgy.setOnClickListener(this);
        llFxs.setOnClickListener(this);
        llJxs.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Stays null for the back button, which only finishes the screen.
        Intent intent =null;
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_azy:
                // This panel sends type 4, ll_dgy sends 1 and ll_fxs sends 2. No panel here sends
                // 3.
                intent =new Intent(this,AZYRegistActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
                break;
            case R.id.ll_dgy:
                intent =new Intent(this,AZYRegistActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.ll_fxs:
                intent =new Intent(this,AZYRegistActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.ll_jxs:
                intent =new Intent(this,JXSRegistActivity.class);
                startActivity(intent);
                break;
        }
    }
}
