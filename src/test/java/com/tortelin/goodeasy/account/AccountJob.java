package com.tortelin.goodeasy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.tortelin.goodeasy.JobTest;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.CityBean;
import com.tortelin.goodeasy.ui.activity.LoginActivity;
import com.tortelin.goodeasy.ui.activity.WelcomeActivity;
import com.tortelin.goodeasy.ui.dialog.AgreementDialog;
import com.tortelin.goodeasy.utils.MyConst;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Steps of the account jobs, done as a user would. */
abstract class AccountJob extends JobTest {

    /** Launches the app (splash, agreement on first run, update check) and opens the login screen. */
    static LoginActivity startApp() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AgreementDialog && dialog.isShowing()) {
            dialog.findViewById(R.id.btnOk).performClick();
        }
        return next(LoginActivity.class);
    }

    /** This install is the phone the member last logged in on (the stand-in JPush keeps its id in prefs). */
    static void onDeviceOf(String deviceToken) {
        RuntimeEnvironment.getApplication().getSharedPreferences("cn.jpush.android.stub", 0)
                .edit().putString("registration_id", deviceToken).commit();
    }

    /** Waits (letting delayed steps such as the 2 s splash run) until the app starts a screen, then opens it. */
    static <T extends Activity> T next(Class<T> screen) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return follow(screen);
    }

    /** Waits until the app starts this screen, without opening it. */
    static void expectScreen(Class<? extends Activity> screen) {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view and waits for the toast it leads to. */
    static void tap(Activity screen, int id, String toast) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        waitForToast(toast);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the code button and returns the SMS code once it has been sent (the app keeps it in MyConst.code). */
    static String requestCode(Activity screen, int button) {
        MyConst.code = null;
        tap(screen, button);
        waitUntil(() -> MyConst.code != null);
        return MyConst.code;
    }

    /** Types the phone and password and taps 登录. */
    static void login(LoginActivity login, String phone, String password) {
        type(login, R.id.et_login_username, phone);
        type(login, R.id.et_login_psd, password);
        ShadowToast.reset();
        tap(login, R.id.tv_login);
    }

    /** Picks the row with this name in a region list once it has loaded. */
    static void pick(Activity picker, String name) {
        ListView list = picker.findViewById(R.id.lv_city);
        waitUntil(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CityBean.ContentEntity) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no region " + name);
    }

    static String userPref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString(key, null);
    }
}
