package com.tortelin.goodeasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.bean.CityBean;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.ui.activity.LoginActivity;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.PhotoUploadActivity;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

    // ---- steps the tests of several areas share ----

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of a fragment's page. */
    protected static void tap(Fragment page, int id) {
        tap(page.getView().findViewById(id));
    }

    /** Taps a view and waits for the toast it leads to. */
    protected static void tap(View view, String toast) {
        ShadowToast.reset();
        view.performClick();
        waitForToast(toast);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The rows of a list of the app (its XListViews carry a header and a footer); 0 before it has an adapter. */
    protected static int rows(ListView list) {
        return data(list) == null ? 0 : data(list).getCount();
    }

    private static ListAdapter data(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Waits until the list shows this many rows besides its header and footer rows. */
    protected static void waitForRows(ListView list, int n) {
        waitUntil(() -> rows(list) == n);
    }

    /** Taps 查看更多 at the foot of an XListView. */
    protected static void loadMore(ListView list) {
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row the way a touch does: only a row the adapter has enabled takes the click. */
    protected static void tapRow(AdapterView<?> list, int position) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        assertTrue("row " + position + " takes no taps", adapter.isEnabled(position));
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves the screen (back) and hands its result to the screen that opened it. */
    protected static void back(Activity from, Activity screen) {
        screen.finish();
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the row with this name in a region list once it has loaded. */
    protected static void pick(Activity picker, String name) {
        ListView list = picker.findViewById(R.id.lv_city);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CityBean.ContentEntity) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no region " + name);
    }

    /** A small picture in the phone's storage, with this file name. */
    protected static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** In the photo screen: taps its first cell and picks a small picture (this file name) in the gallery. */
    protected static void pickPhoto(PhotoUploadActivity photos, String name) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = photos.findViewById(R.id.gv_regist_photo);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_regist_photo).performClick();
        Intent picker = shadowOf(photos).getNextStartedActivityForResult().intent;
        shadowOf(photos).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name))));
    }

    /** A field of a screen that the user can't see (one that tells it has loaded, say). */
    protected static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The member as the stand-in server holds it now. */
    protected static JsonObject member(String id) {
        for (JsonElement m : server.state().getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return m.getAsJsonObject();
            }
        }
        throw new AssertionError("no member " + id);
    }
}
