package com.tortelin.goodeasy.material;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.JobTest;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.PhotoUploadActivity;
import com.tortelin.goodeasy.view.XListView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps of the spare-part and exchange jobs of the dealer, done as a user would. */
abstract class MaterialJob extends JobTest {

    /** Start → log in as the dealer → 我的 → 售后服务 → a row of the choice (0 备件申请, 1 换货申请). */
    static <T extends Activity> T afterSales(int choice, Class<T> screen) {
        MainActivity main = loginAs("13800000003");
        tap(main, R.id.ll_me);
        tap(main, R.id.ll_sale_service);
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        items.performItemClick(items.getAdapter().getView(choice, null, items), choice, choice);
        return next(screen);
    }

    /** Taps tab i of a list screen. */
    static void tab(Activity screen, int i) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.order_tab)).getChildAt(0);
        strip.getChildAt(i).performClick();
        // the frames that slide the pager to the page (it then lets go of the pages out of reach)
        ViewPager pager = screen.findViewById(R.id.order_vp);
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            pager.computeScroll();
        }
        waitUntil(() -> page(screen, i).getView() != null);
    }

    private static android.support.v4.app.Fragment page(Activity screen, int i) {
        ViewPager pager = screen.findViewById(R.id.order_vp);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** The list of tab i. */
    static XListView list(Activity screen, int i) {
        return page(screen, i).getView().findViewById(R.id.lv_vedio);
    }

    /** What the rows of tab i show, "申请备注：… 状态" each, once it holds this many rows. */
    static List<String> rows(Activity screen, int i, int count) {
        waitUntil(() -> rowsOf(list(screen, i)).size() == count
                && (count > 0) == (list(screen, i).getVisibility() == View.VISIBLE));
        return rowsOf(list(screen, i));
    }

    private static List<String> rowsOf(XListView list) {
        ListAdapter data = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> out = new ArrayList<>();
        for (int r = 0; r < data.getCount(); r++) {
            View row = data.getView(r, null, list);
            out.add(text(row, R.id.tv_remark) + " " + text(row, R.id.tv_state));
        }
        return out;
    }

    /** Taps row r (the list's header row comes first). */
    static void tapRow(Activity screen, int i, int r) {
        XListView list = list(screen, i);
        list.performItemClick(list.getAdapter().getView(r + 1, null, list), r + 1, r + 1);
    }

    /** The list's footer: shown ("查看更多") while a further page can be loaded. */
    static View footer(XListView list) {
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    static boolean offersMore(XListView list) {
        return footer(list).findViewById(R.id.xlistview_footer_content).getVisibility() == View.VISIBLE;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A button of the detail screen's bottom bar (the part rows hold buttons of the same ids). */
    static View bottomButton(Activity detail, int id) {
        ViewGroup root = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(root.getChildCount() - 1).findViewById(id);
    }

    /** Row r of the parts of a form or detail screen. */
    static View part(Activity screen, int r) {
        ListView parts = screen.findViewById(R.id.lv_material);
        return parts.getAdapter().getView(r, null, parts);
    }

    /** Taps the toolbar's only action (申请 on the lists, 提交 on the forms). */
    static void toolbarAction(Activity screen, int item) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    /** Taps 提交, then 申请 in the confirmation, and waits for the toast it leads to. */
    static void submit(Activity form, String toast) {
        ShadowToast.reset();
        toolbarAction(form, R.id.action_material_submit);
        dialogButton(R.id.btn_pos);
        waitForToast(toast);
    }

    /** The dialog on top, once it shows this message. */
    static void dialogSaying(String msg) {
        waitUntil(() -> {
            Dialog top = ShadowDialog.getLatestDialog();
            return top != null && top.isShowing() && top.findViewById(R.id.txt_msg) != null
                    && msg.equals(text(top.findViewById(R.id.txt_msg)));
        });
    }

    /** Taps a button of the dialog on top. */
    static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a field of the dialog on top. */
    static void dialogType(int id, String value) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).setText(value);
    }

    /** 拍照 on a form: picks one picture in the photo screen and hands it back. */
    static void addPhoto(Activity form) throws Exception {
        tap(form, R.id.btn_take_photo);
        PhotoUploadActivity photos = next(PhotoUploadActivity.class);
        pickPhoto(photos, "part.png");
        tap(photos, R.id.btn_uploadphoto);
        assertTrue(photos.isFinishing());
    }

    /** A stored request or exchange of the stand-in server ("materialRequests" / "materialExchanges"). */
    static JsonObject stored(String section, long id) {
        for (JsonElement e : server.state().getAsJsonArray(section)) {
            if (e.getAsJsonObject().get("Id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int state(String section, long id) {
        return stored(section, id).get("State").getAsInt();
    }

    static int itemState(String section, long id, int item) {
        return stored(section, id).getAsJsonArray("Materials").get(item).getAsJsonObject().get("State").getAsInt();
    }

    /** The newest stored record of a section. */
    static JsonObject newest(String section) {
        List<JsonElement> all = new ArrayList<>();
        server.state().getAsJsonArray(section).forEach(all::add);
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
