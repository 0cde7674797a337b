/*
 * Shows the in-progress registration screen, whose single button leads back to login.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;

public class RegistingActivity extends BaseActivity {

    @BindView(R.id.btn_back_login)
    Button btn_back_login;

    @Override
    protected int contentView() {
        return R.layout.activity_registing;
    }

    @Override
    protected void initView() {
        // Binding has to come before the listener is set, since btn_back_login is null until then.
        ButterKnife.bind(this);
        btn_back_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegistingActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing after starting LoginActivity removes this screen from the back stack,
                // so pressing Back from login does not return here.
                finish();
            }
        });
    }
}
