package com.tortelin.goodeasy.base;

/**
 * 登录界面的基类，与 BaseActivity 相同。
 */
public abstract class BaseLoginActivity extends BaseActivity {
}
