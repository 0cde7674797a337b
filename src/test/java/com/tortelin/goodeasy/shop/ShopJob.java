package com.tortelin.goodeasy.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.JobTest;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.ProductDetailActivity;
import com.tortelin.goodeasy.ui.activity.ProductListActivity;

import org.robolectric.RuntimeEnvironment;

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

    /** The rows of a list of the app (its XListViews carry a header and a footer). */
    static int rows(ListView list) {
        return data(list).getCount();
    }

    static ListAdapter data(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static void waitForRows(ListView list, int n) {
        waitUntil(() -> rows(list) == n);
    }

    /** Row i (from 0) as drawn. */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i + headers(list), null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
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

    /** Taps 查看更多 at the foot of an XListView. */
    static void loadMore(ListView list) {
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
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

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** A field of a screen that the user can't see but that tells it has loaded. */
    static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
