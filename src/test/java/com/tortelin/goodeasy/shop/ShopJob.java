package com.tortelin.goodeasy.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.JobTest;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.ProductDetailActivity;
import com.tortelin.goodeasy.ui.activity.ProductListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/** Steps of the shop jobs, done as a user would (the common ones are in JobTest). */
abstract class ShopJob extends JobTest {
    static final String GUIDE = "13800000001", DISTRIBUTOR = "13800000002", DEALER = "13800000003",
            INSTALLER = "13800000004";

    /** Another member's phone: nothing stored from an earlier login, no screen left to open. */
    static void anotherPhone() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Logs in, opens 好易管 and taps 全部产品. */
    static ProductListActivity catalogue(String phone) {
        MainActivity main = loginAs(phone);
        tap(main, R.id.ll_home_hyb);
        tap(main, R.id.products_all);
        return next(ProductListActivity.class);
    }

    /** The list on page i of the catalogue, once the page has its first rows. */
    static ListView page(ProductListActivity catalogue, int i) {
        ViewPager pager = catalogue.findViewById(R.id.order_vp);
        waitUntil(() -> pager.getAdapter() != null && catalogue.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.order_vp + ":" + i) != null);
        ListView list = catalogue.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.order_vp + ":" + i).getView().findViewById(R.id.lv_vedio);
        waitUntil(() -> rows(list) > 0);
        return list;
    }

    /** From the catalogue of this member, the detail page of the first product of the first tab. */
    static ProductDetailActivity detail(String phone) {
        tapRow(page(catalogue(phone), 0), 0);
        return opened(next(ProductDetailActivity.class));
    }

    /** Waits until the detail page has what its buttons need (the product's variants). */
    static ProductDetailActivity opened(ProductDetailActivity detail) {
        waitUntil(() -> field(detail, "selectPopupWindow") != null);
        return detail;
    }

    /** Like next(), for a screen the user comes back to: its controller. */
    static <T extends Activity> ActivityController<T> nextKept(Class<T> screen) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The user is back on this screen after the one it started has closed (with its result, if it asked for one). */
    static void backTo(ActivityController<? extends Activity> screen, Activity closed) {
        assertTrue(closed.isFinishing());
        ShadowActivity.IntentForResult asked = shadowOf(screen.get()).getNextStartedActivityForResult();
        screen.pause().stop();
        if (asked != null) {
            shadowOf(screen.get()).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        }
        screen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets replies still on their way arrive (a screen that loads twice at once, say). */
    static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Row i (from 0) as drawn. */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i + headers(list), null, list);
    }

    /** The text shown in row i of the list by the view with this id. */
    static String text(ListView list, int i, int id) {
        return text(row(list, i), id);
    }

    /** The texts of one view of every row. */
    static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            texts.add(text(list, i, id));
        }
        return texts;
    }

    static void tapRow(ListView list, int i) {
        int position = i + headers(list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int headers(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter ? list.getHeaderViewsCount() : 0;
    }

    /** The popup window shown last, after checking that it shows. */
    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return popup.getContentView();
    }

    // ---- the stand-in server's records ----

    static JsonObject record(String section, String key, String value) {
        for (JsonElement e : server.state().getAsJsonArray(section)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> records(String section, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.state().getAsJsonArray(section)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }
}
