package com.tortelin.goodeasy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.JobTest;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.utils.MyConst;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Steps of the order and message jobs, done as a user would (the common ones are in JobTest). */
public abstract class OrderJob extends JobTest {
    protected static final String GUIDE = "13800000001", DISTRIBUTOR = "13800000002", DEALER = "13800000003",
            INSTALLER = "13800000004";

    /** Logs in and opens the "me" page of the member's role. */
    protected static Fragment me(String phone) {
        // as on a fresh start of the app, no counts fetched yet in this process
        MyConst.contentBean = null;
        MainActivity main = loginAs(phone);
        // some "me" pages only show the counts Home has fetched
        waitUntil(() -> MyConst.contentBean != null);
        tap(main, R.id.ll_me);
        return shown(main);
    }

    /** The page the main screen shows now. */
    protected static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.id_content && !f.isHidden()) {
                shown = f;
            }
        }
        return shown;
    }

    /** Logs in on the member's own phone, where nobody was logged in before, and opens the "me" page. */
    protected static Fragment meOnOwnPhone(String phone) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().clear().commit();
        forgetStartedScreens();
        return me(phone);
    }

    /** The number a badge shows, "" when it is hidden. */
    protected static String badge(Fragment page, int id) {
        TextView badge = page.getView().findViewById(id);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** Taps the tab of this index of a tabbed screen (the app's order_tab). */
    protected static void tab(Activity screen, int i) {
        ((TabLayout) screen.findViewById(R.id.order_tab)).getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title of a tab of a tabbed screen. */
    protected static String tabTitle(Activity screen, int i) {
        return String.valueOf(((TabLayout) screen.findViewById(R.id.order_tab)).getTabAt(i).getText());
    }

    /** The list of the page of this index of a tabbed screen (its fragments' list has this id). */
    protected static ListView list(FragmentActivity screen, int i, int listId) {
        String tag = "android:switcher:" + R.id.order_vp + ":" + i;
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && screen.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(listId);
    }

    /** The order list of the page of this index, once it shows n rows. */
    protected static ListView orders(FragmentActivity screen, int i, int n) {
        ListView list = list(screen, i, R.id.lv_vedio);
        waitForRows(list, n);
        return list;
    }

    /** Row i (from 0) as drawn. */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(i + headers(list), null, list);
    }

    /** The text shown in row i of the list by the view with this id. */
    protected static String text(ListView list, int i, int id) {
        return text(row(list, i), id);
    }

    /** The texts of one view of every row. */
    protected static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            texts.add(text(list, i, id));
        }
        return texts;
    }

    protected static void tapRow(ListView list, int i) {
        int position = i + headers(list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int headers(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter ? list.getHeaderViewsCount() : 0;
    }

    /** The app's own confirm dialog (view.AlertDialog) is up with this title and message: taps this button. */
    protected static void answer(String title, String message, String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        TextView pos = dialog.findViewById(R.id.btn_pos);
        TextView neg = dialog.findViewById(R.id.btn_neg);
        tap(button.equals(pos.getText().toString()) ? pos : neg);
    }

    // ---- the stand-in server's records ----

    /** An order as the server holds it now. */
    protected static JsonObject order(String id) {
        for (JsonElement e : server.state().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }

    protected static int status(String orderId) {
        return order(orderId).get("OrderStatus").getAsInt();
    }

    /** Lets the app open nothing left from before (another member's phone, or a screen it started). */
    protected static void forgetStartedScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
