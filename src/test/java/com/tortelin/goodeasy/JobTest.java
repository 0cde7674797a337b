package com.tortelin.goodeasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.ui.activity.LoginActivity;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.WelcomeActivity;
import com.tortelin.goodeasy.ui.dialog.AgreementDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

/**
 * Runs the app under Robolectric against the stand-in API server, started once in this process
 * and reset to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTest {
    protected static ApiServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        server.reset();
        System.setProperty(MyRetrofit.ROOT_SETTING, server.root());
    }

    /** Lets the main looper run, with network replies arriving, until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the app starts a screen, checks that it is the expected one and opens it. */
    protected static <T extends Activity> T follow(Class<T> screen) {
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertNotNull(next[0].getComponent());
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
    /** Launches the app (splash, agreement on first run, update check) and opens the login screen. */
    protected static LoginActivity startApp() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AgreementDialog && dialog.isShowing()) {
            dialog.findViewById(R.id.btnOk).performClick();
        }
        return next(LoginActivity.class);
    }

    /** This install is the phone the member last logged in on (the stand-in JPush keeps its id in prefs). */
    protected static void onDeviceOf(String deviceToken) {
        RuntimeEnvironment.getApplication().getSharedPreferences("cn.jpush.android.stub", 0)
                .edit().putString("registration_id", deviceToken).commit();
    }

    /** Waits (letting delayed steps such as the 2 s splash run) until the app starts a screen, then opens it. */
    protected static <T extends Activity> T next(Class<T> screen) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return follow(screen);
    }

    /** Waits until the app starts this screen, without opening it. */
    protected static void expectScreen(Class<? extends Activity> screen) {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view and waits for the toast it leads to. */
    protected static void tap(Activity screen, int id, String toast) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        waitForToast(toast);
    }

    protected static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the phone and password and taps 登录. */
    protected static void login(LoginActivity login, String phone, String password) {
        type(login, R.id.et_login_username, phone);
        type(login, R.id.et_login_psd, password);
        ShadowToast.reset();
        tap(login, R.id.tv_login);
    }

    protected static String userPref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString(key, null);
    }

    /** Starts the app on this seed member's own phone, logs in and opens the main screen. */
    protected static MainActivity loginAs(String phone) {
        for (JsonElement m : server.state().getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("MemberPhone").getAsString().equals(phone)) {
                onDeviceOf(m.getAsJsonObject().get("DeviceToken").getAsString());
            }
        }
        login(startApp(), phone, "123456");
        waitForToast("登录成功");
        return next(MainActivity.class);
    }
}
