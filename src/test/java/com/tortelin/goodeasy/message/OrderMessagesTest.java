/*
 * Covers the order messages of the installer and the dealer, checking each screen step against the
 * test server's records. The installer takes a job on offer from his messages list. That assigns
 * the job on the server and moves it into his taken jobs, but the take is refused when the order
 * was cancelled meanwhile. The dealer reads an order message, which sets its IsRead flag and
 * lowers both Home's badge and the tab's badge by one. A purchase made in the shop, whether by the
 * guide or by the dealer himself, then appears as a new unread message of the dealer.
 */
package com.tortelin.goodeasy.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.CommitOrderActivity;
import com.tortelin.goodeasy.ui.activity.JXSMessageActivity;
import com.tortelin.goodeasy.ui.activity.JXSOrderDetailAct;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.MessageActivity;
import com.tortelin.goodeasy.ui.activity.MyInstallOrderActivity;
import com.tortelin.goodeasy.ui.activity.ProductDetailActivity;
import com.tortelin.goodeasy.ui.activity.ProductListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The installer's order messages and taking a job, the dealer's order messages. */
public class OrderMessagesTest extends MessageJob {

    /** The installer's messages, from Home's message icon. */
    private static MessageActivity installerMessages() {
        MainActivity main = loginAs(INSTALLER);
        // two jobs on offer and two unread notices
        waitUntil(() -> homeBadge(main).equals("4"));
        tap(main, R.id.home_message);
        return next(MessageActivity.class);
    }

    @Test
    public void installerTakesAJobFromTheMessages() {
        MessageActivity messages = installerMessages();
        // Tab 0 counts only the two offers, while Home's "4" also counts the two notices.
        assertEquals("2", tabBadge(messages, 0));
        ListView offers = list(messages, 0, R.id.list);
        waitForRows(offers, 2);
        assertEquals(Arrays.asList("待安装：智能电动晾衣架 E1 遥控升降 ×1", "待安装：电动晾衣架 S1 简约款 ×2"), column(offers, R.id.message_name));
        assertEquals("浙江省杭州市西湖区文一路12号3幢501", text(offers, 0, R.id.message_address));
        assertEquals("2019-05-18", text(offers, 0, R.id.message_time));

        // Each offer row has its own take button, and it raises the app's confirm dialog rather
        // than taking the job at once.
        tap(row(offers, 0).findViewById(R.id.message_btn));
        // Earlier toasts are cleared first, so the wait below can only be met by a toast raised
        // after the confirmation.
        ShadowToast.reset();
        answer("确定抢单？", "确认");
        waitForToast("订单成功");
        // The taken offer leaves the list without a reload: two rows become one, and the tab badge
        // follows from "2" to "1".
        assertEquals(Arrays.asList("待安装：电动晾衣架 S1 简约款 ×2"), column(offers, R.id.message_name));
        assertEquals("1", tabBadge(messages, 0));
        // Status 2 with Installer "104" is the server's record of a job taken by this installer.
        assertEquals(2, status("5001"));
        assertEquals("104", order("5001").get("Installer").getAsString());

        // on to the installer's taken jobs, where it joined
        MyInstallOrderActivity jobs = next(MyInstallOrderActivity.class);
        // The app went on to the taken jobs, where tab 1 now holds two jobs with the new one on
        // top.
        ListView taken = orders(jobs, 1, 2);
        assertEquals("智能电动晾衣架 E1 遥控升降", text(taken, 0, R.id.order_name));
        assertEquals("已接单", text(taken, 0, R.id.order_btn));
    }

    @Test
    public void aJobNoLongerOnOfferIsNotTaken() {
        MessageActivity messages = installerMessages();
        ListView offers = list(messages, 0, R.id.list);
        waitForRows(offers, 2);
        // meanwhile the guide cancels the order
        order("5001").addProperty("OrderStatus", 1);
        tap(row(offers, 0).findViewById(R.id.message_btn));
        ShadowToast.reset();
        answer("确定抢单？", "确认");
        waitForToast("订单已被抢或已取消");
        // A refused take leaves the order unassigned, keeps both rows on the list and starts no
        // further screen.
        assertEquals("", order("5001").get("Installer").getAsString());
        assertEquals(2, rows(offers));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void dealerReadsAnOrderMessage() {
        MainActivity main = loginAs(DEALER);
        // three unread order messages and one unread notice
        waitUntil(() -> homeBadge(main).equals("4"));
        tap(main, R.id.home_message);
        JXSMessageActivity messages = next(JXSMessageActivity.class);
        // Tab 0 counts only the three unread order messages; the fourth in Home's "4" is the
        // notice.
        assertEquals("3", tabBadge(messages, 0));
        ListView list = list(messages, 0, R.id.jxs_list);
        waitForRows(list, 4);
        assertEquals(Arrays.asList("订单待发货", "待安装", "订单已发货", "订单已收货"), column(list, R.id.message_type));
        assertEquals("智能电动晾衣架 E1 遥控升降", text(list, 0, R.id.message_name));
        assertEquals("数量：5", text(list, 0, R.id.message_num));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.sys_has_read).getVisibility());
        // As in the notices list, row 0 is unread and row 3 already read.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.sys_has_read).getVisibility());

        tapRow(list, 0);
        JXSOrderDetailAct detail = next(JXSOrderDetailAct.class);
        // Opening the message is what sets IsRead of message 704 to 1 on the server, and the row
        // drops its unread marker without any reload.
        waitUntil(() -> record("dealerMessages", "704").get("IsRead").getAsInt() == 1);
        assertEquals("王经销", text(detail.findViewById(R.id.consignee_name), R.id.consignee_name));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.sys_has_read).getVisibility());

        // a read message leaves the unread count: Home, refreshed, and its messages screen show it
        home(main).onRefresh();
        // After the refresh, 4 unread less the one read gives "3", and a freshly opened messages
        // screen shows its tab badge down from "3" to "2".
        waitUntil(() -> homeBadge(main).equals("3"));
        tap(main, R.id.home_message);
        assertEquals("2", tabBadge(next(JXSMessageActivity.class), 0));
    }

    /** 好易管 → 全部产品 → the first product → 立即购买 → 确定, and the order is submitted. */
    private static void buyNow(MainActivity main) {
        tap(main, R.id.ll_home_hyb);
        tap(main, R.id.products_all);
        ListView products = list(next(ProductListActivity.class), 0, R.id.lv_vedio);
        waitUntil(() -> rows(products) > 0);
        tapRow(products, 0);
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        // The buy button is tapped only after the product detail has set its selectPopupWindow
        // field, which is read by reflection.
        waitUntil(() -> field(detail, "selectPopupWindow") != null);
        tap(detail, R.id.btn_commitorder);
        // The confirm button lives in the popup window opened by the buy tap, found as the
        // application's latest popup.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_commit));
        CommitOrderActivity confirm = next(CommitOrderActivity.class);
        type(confirm, R.id.order_name, "陈女士");
        type(confirm, R.id.order_phone, "13912345601");
        type(confirm, R.id.order_address, "浙江省杭州市西湖区文一路12号");
        tap(confirm, R.id.order_submit, "下单成功");
        // Drops the screens started while buying before the caller goes on.
        forgetStartedScreens();
    }

    @Test
    public void anOrderFromTheShopIsAnUnreadMessageOfItsDealer() {
        buyNow(loginAs(GUIDE));
        // the dealer, on his own phone
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().clear().commit();
        MainActivity main = loginAs(DEALER);
        // The 4 unread from before plus the message about the guide's order give "5"; tab 0 goes
        // from 3 to "4" and the list from 4 rows to 5.
        waitUntil(() -> homeBadge(main).equals("5"));
        tap(main, R.id.home_message);
        JXSMessageActivity messages = next(JXSMessageActivity.class);
        assertEquals("4", tabBadge(messages, 0));
        ListView list = list(messages, 0, R.id.jxs_list);
        waitForRows(list, 5);
        // The newest message comes first: the guide's one-unit order tops the list as 待安装 and is
        // unread.
        assertEquals("待安装", text(list, 0, R.id.message_type));
        assertEquals("智能电动晾衣架 E1 遥控升降", text(list, 0, R.id.message_name));
        assertEquals("数量：1", text(list, 0, R.id.message_num));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.sys_has_read).getVisibility());

        // the dealer's own order is a message of his too
        messages.finish();
        buyNow(main);
        home(main).onRefresh();
        // The dealer's own purchase adds one more unread message, so 5 becomes "6" after Home
        // reloads.
        waitUntil(() -> homeBadge(main).equals("6"));
    }
}
