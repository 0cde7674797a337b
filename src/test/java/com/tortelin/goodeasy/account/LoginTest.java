/*
 * Drives login through the app's screens against the test server, which is reset before each test.
 * onDeviceOf marks this install as the member's known phone. One test skips it, so login goes to
 * the SMS device check instead. The tests check toasts, the next screen started, and what the app
 * keeps in its prefs.
 */
package com.tortelin.goodeasy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.EquipmentVerificationAct;
import com.tortelin.goodeasy.ui.activity.ForgetPsdActivity;
import com.tortelin.goodeasy.ui.activity.LoginActivity;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.ResetPsdActivity;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Logging in, automatic login on the next start, the new-device check, a forgotten password. */
public class LoginTest extends AccountJob {

    @Test
    public void logsInThenLogsInByItselfOnTheNextStart() {
        // Makes this install the phone the member last used, so the correct login goes straight to
        // the main screen.
        onDeviceOf("dev-jxs-103");
        LoginActivity login = startApp();
        // The three attempts run in order: empty, wrong, right. Each login resets the toast, so
        // each wait sees only the reply to its own attempt.
        login(login, "13800000003", "");
        waitForToast("登录密码不能为空");
        login(login, "13800000003", "654321");
        waitForToast("密码错误");
        login(login, "13800000003", "123456");
        waitForToast("登录成功");
        expectScreen(MainActivity.class);
        // The member id and password kept in the "user" prefs are what the second start logs in
        // with.
        assertEquals("103", userPref("user_id"));
        assertEquals("123456", userPref("password"));

        // The reset keeps the earlier 登录成功 from ending the next wait at once.
        ShadowToast.reset();
        // The login screen opens again but logs in from the stored prefs, with nothing typed.
        startApp();
        waitForToast("登录成功");
        expectScreen(MainActivity.class);
    }

    /** The salesman-guide on a new phone: after the check he is in salesman mode with his push alias, as after a login. */
    @Test
    public void newDeviceIsCheckedBySmsCode() {
        // There is no onDeviceOf here, so the app reports no known phone for this member and is
        // sent to the check screen.
        login(startApp(), "13800000005", "123456");
        EquipmentVerificationAct check = next(EquipmentVerificationAct.class);
        // The phone field is locked to the member's own number.
        assertFalse(check.findViewById(R.id.et_forget_phone).isEnabled());
        tap(check, R.id.btn_forgetpsd, "验证码不能为空");
        type(check, R.id.et_forget_code, "1234");
        // A wrong code gets a different toast from an empty one.
        tap(check, R.id.btn_forgetpsd, "验证码不正确");
        // requestCode taps the button and returns the code the app was sent, which is then typed
        // in as the real answer.
        type(check, R.id.et_forget_code, requestCode(check, R.id.btn_getcode));
        tap(check, R.id.btn_forgetpsd, "登录成功");
        expectScreen(MainActivity.class);
        assertEquals("123456", userPref("password"));
        // After the check the app stores user type 5, and the push alias "105" is the member's id.
        assertEquals(5, SharePrefencesUtil.getCUserType(check));
        assertEquals("105", check.getSharedPreferences("cn.jpush.android.stub", 0).getString("alias", null));
    }

    @Test
    public void forgottenPasswordIsReset() {
        onDeviceOf("dev-fxs-102");
        LoginActivity login = startApp();
        tap(login, R.id.tv_forgetpsd);
        ForgetPsdActivity forget = next(ForgetPsdActivity.class);
        type(forget, R.id.et_forget_phone, "13900000099");
        // An unregistered number is refused before any code is sent.
        tap(forget, R.id.btn_getcode, "该手机号未注册");
        type(forget, R.id.et_forget_phone, "13800000002");
        String code = requestCode(forget, R.id.btn_getcode);
        type(forget, R.id.et_forget_code, "1234");
        tap(forget, R.id.btn_forgetpsd, "验证码不正确");
        type(forget, R.id.et_forget_code, code);
        // On success there is no toast to wait for; the next screen starts instead.
        tap(forget, R.id.btn_forgetpsd);

        ResetPsdActivity reset = next(ResetPsdActivity.class);
        type(reset, R.id.et_resetpsd_psd, "654321");
        type(reset, R.id.et_resetpsd_psdtrue, "654320");
        tap(reset, R.id.btn_resetpsd_commit, "两次密码输入不相同");
        type(reset, R.id.et_resetpsd_psdtrue, "654321");
        tap(reset, R.id.btn_resetpsd_commit, "密码重置成功");
        // The reset screen closes itself, and the earlier login screen is still open for the
        // checks below.
        assertTrue(reset.isFinishing());

        // The old password now fails and the new one works, which shows the change reached the
        // server.
        login(login, "13800000002", "123456");
        waitForToast("密码错误");
        login(login, "13800000002", "654321");
        waitForToast("登录成功");
    }
}
