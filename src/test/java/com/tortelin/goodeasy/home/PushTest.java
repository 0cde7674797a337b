/*
 * Drives registration and login through the app's screens and checks which alias the push SDK is
 * given. It first checks that the push broadcast and service actions resolve to AliasReciver and
 * PushService in the package. It then registers a dealer through the province and city lists and
 * compares the stored user_id with the server's member Id and the push alias. Finally it logs in
 * as another member and checks that the alias changes to that member's Id.
 */
package com.tortelin.goodeasy.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.receiver.AliasReciver;
import com.tortelin.goodeasy.service.PushService;
import com.tortelin.goodeasy.ui.activity.CityListActivity;
import com.tortelin.goodeasy.ui.activity.JXSRegistActivity;
import com.tortelin.goodeasy.ui.activity.LoginActivity;
import com.tortelin.goodeasy.ui.activity.ProviceListActivity;
import com.tortelin.goodeasy.ui.activity.RegistActivity;
import com.tortelin.goodeasy.ui.activity.RegistingActivity;
import com.tortelin.goodeasy.utils.MyConst;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push: the alias is the member's Id from registration and from login (removal at logout: MeTest). */
public class PushTest extends HomeJob {

    @Test
    public void aliasIsTheMemberFromRegistrationAndLogin() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The receive action only reaches receivers that declare the app's own package as a
        // category, so the query adds it; the test reads the first match and expects AliasReciver.
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(
                new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(pkg).setPackage(pkg), 0);
        assertEquals(AliasReciver.class.getName(), receivers.get(0).activityInfo.name);
        // If no service answered the action, resolveService would return null and this line would
        // throw rather than fail the assertion.
        assertEquals(PushService.class.getName(), pm.resolveService(
                new Intent("cn.jiguang.user.service.action").setPackage(pkg), 0).serviceInfo.name);

        LoginActivity login = startApp();
        tap(login, R.id.tv_regist);
        tap(next(RegistActivity.class), R.id.ll_jxs);
        JXSRegistActivity form = next(JXSRegistActivity.class);
        type(form, R.id.et_regist_name, "周新");
        type(form, R.id.et_regist_phone, "13900000031");
        // MyConst.code is a shared static, so it is cleared first; the wait below then ends only
        // when the code request sets it again, not on a value left over from an earlier test.
        MyConst.code = null;
        tap(form, R.id.btn_getcode);
        waitUntil(() -> MyConst.code != null);
        type(form, R.id.et_regist_code, MyConst.code);
        type(form, R.id.et_regist_address, "文一路1号");
        type(form, R.id.et_regist_psd, "abc123");
        type(form, R.id.et_regist_psdtrue, "abc123");
        // The city comes from two screens: a province is picked first, then a city in that
        // province.
        tap(form, R.id.ll_choose_city);
        pick(next(ProviceListActivity.class), "浙江省");
        pick(next(CityListActivity.class), "杭州市");
        tap(form, R.id.btn_regist, "注册成功");
        next(RegistingActivity.class);
        // The same user_id from the preferences has to match both the server's member record and
        // the push alias.
        String id = userPref("user_id");
        assertEquals(id, member(id).get("Id").getAsString());
        assertEquals(id, pushAlias());

        // A later login replaces the alias set at registration; for 13800000002 the alias becomes
        // 102.
        loginAs("13800000002");
        assertEquals("102", pushAlias());
    }
}
