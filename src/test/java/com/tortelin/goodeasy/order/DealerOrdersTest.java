/*
 * Walks the dealer's purchase orders through the orders screen and the order detail, checking the
 * screens against the test server's records. Three orders are set up, one per state: 5006 waiting
 * to ship, 5007 shipped and 5008 received. Cancelling moves an order to status 1 and returns its
 * rebate. Receiving ends at status 6, whether the whole order is received from the list or each
 * line in the detail, and stays at 5 while only some lines are received. The "me" page count and
 * the shipment tracking screen are checked too.
 */
package com.tortelin.goodeasy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.DealerOrderAct;
import com.tortelin.goodeasy.ui.activity.JXSOrderDetailAct;
import com.tortelin.goodeasy.ui.activity.LogisticsQueryAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The dealer's purchase orders by status, one in detail, cancelling, receipt, tracking. */
public class DealerOrdersTest extends OrderJob {

    /** The dealer's orders screen, from the "me" page row. */
    private static DealerOrderAct dealerOrders(int row) {
        // Each "me" row opens the same orders screen; the tests then read the tab matching that
        // row without switching tabs.
        tap(me(DEALER), row);
        return next(DealerOrderAct.class);
    }

    /** From the 全部 tab (newest first: 5006 待发货, 5007 已发货, 5008 已收货), the detail of row i. */
    private static JXSOrderDetailAct detail(int i) {
        DealerOrderAct orders = dealerOrders(R.id.rl_all_order);
        tapRow(orders(orders, 0, 3), i);
        JXSOrderDetailAct detail = next(JXSOrderDetailAct.class);
        // Both orders this is used for, 5006 and 5007, have two product lines, so the detail is
        // ready once two rows are in.
        waitForRows(detail.findViewById(R.id.slv_goods_info), 2);
        return detail;
    }

    /** The detail's own button at the foot (the product rows have buttons with the same id). */
    private static TextView bottomButton(JXSOrderDetailAct detail) {
        // Read by reflection, because a lookup by id could return a product row's button instead;
        // a row's order_submit opens tracking, as in dealerTracksAShipment.
        return (TextView) field(detail, "orderSubmit");
    }

    /** The shown v7 confirm dialog has this title: taps its positive button. */
    private static void confirm(String title) {
        // This is the support library's AlertDialog, whose title sits in appcompat's alertTitle
        // view, unlike the app's own dialog handled by answer.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(title, ((TextView) ask.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void dealerBrowsesPurchaseOrdersByStatus() {
        DealerOrderAct orders = dealerOrders(R.id.rl_all_order);
        assertEquals(Arrays.asList("全部", "待发货", "待收货", "已完成", "已取消"),
                Arrays.asList(tabTitle(orders, 0), tabTitle(orders, 1), tabTitle(orders, 2), tabTitle(orders, 3), tabTitle(orders, 4)));
        ListView all = orders(orders, 0, 3);
        // order_btn shows each order's status, and the order_cancle slot follows it: 取消订单 while
        // waiting, 确认收货 once shipped, invisible once received.
        assertEquals(Arrays.asList("待发货", "已发货", "已收货"), column(all, R.id.order_btn));
        assertEquals("取消订单", text(all, 0, R.id.order_cancle));
        assertEquals("确认收货", text(all, 1, R.id.order_cancle));
        assertEquals(View.INVISIBLE, row(all, 2).findViewById(R.id.order_cancle).getVisibility());
        // one line: its name, amount and price; two lines: their pictures instead
        assertEquals("电动晾衣架 S1 简约款", text(all, 2, R.id.order_name));
        assertEquals("数量：6", text(all, 2, R.id.order_num));
        assertEquals("2019-05-02", text(all, 2, R.id.order_time));
        assertEquals("￥4440", text(all, 2, R.id.tv_total_pic));
        // Row 0 (5006, two lines) shows its pictures in recy_goods and hides linea_good, while row
        // 2 (5008, one line) shows the name, amount and price checked above.
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.recy_goods).getVisibility());
        assertEquals(View.GONE, row(all, 0).findViewById(R.id.linea_good).getVisibility());

        // each tab asks for its own status
        tab(orders, 1);
        assertEquals(Arrays.asList("待发货"), column(orders(orders, 1, 1), R.id.order_btn));
        tab(orders, 2);
        assertEquals(Arrays.asList("已发货"), column(orders(orders, 2, 1), R.id.order_btn));
        tab(orders, 3);
        assertEquals(Arrays.asList("已收货"), column(orders(orders, 3, 1), R.id.order_btn));
        tab(orders, 4);
        orders(orders, 4, 0);
    }

    @Test
    public void dealerOpensAnOrder() {
        JXSOrderDetailAct detail = detail(0);
        assertEquals("王经销", text(detail.findViewById(R.id.consignee_name), R.id.consignee_name));
        assertEquals("13800000003", text(detail.findViewById(R.id.phone), R.id.phone));
        assertEquals("浙江省杭州市西湖区古墩路88号仓库", text(detail.findViewById(R.id.address), R.id.address));
        ListView lines = detail.findViewById(R.id.slv_goods_info);
        assertEquals(Arrays.asList("智能电动晾衣架 E1 遥控升降", "手摇晾衣架 M1 双杆"), column(lines, R.id.order_name1));
        assertEquals(Arrays.asList("待发货", "待发货"), column(lines, R.id.tv_s));
        assertEquals("银色  双杆", text(lines, 0, R.id.order_g));
        assertEquals("数量：5", text(lines, 0, R.id.order_num));
        // goods, the rebate it used, paid
        assertEquals("￥9100", text(detail.findViewById(R.id.tv_total_pic), R.id.tv_total_pic));
        assertEquals("￥20", text(detail.findViewById(R.id.tv_dk), R.id.tv_dk));
        assertEquals("￥9080", text(detail.findViewById(R.id.tv_s_pay), R.id.tv_s_pay));
        // A waiting order offers cancelling at the foot of its detail.
        assertEquals("取消订单", bottomButton(detail).getText().toString());
        assertEquals(View.VISIBLE, bottomButton(detail).getVisibility());
    }

    @Test
    public void dealerCancelsAnOrderNotYetShipped() {
        Fragment me = me(DEALER);
        // The page's count is awaited first, so the later drop to hidden is measured against a
        // loaded "1".
        waitUntil(() -> badge(me, R.id.dealer_no_installer).equals("1"));
        tap(me, R.id.rl_wait_order);
        DealerOrderAct orders = next(DealerOrderAct.class);
        ListView waiting = orders(orders, 1, 1);
        tap(row(waiting, 0).findViewById(R.id.order_cancle));
        ShadowToast.reset();
        answer("取消订单", "是否取消订单", "确认");
        waitForToast("订单取消");
        waitForRows(waiting, 0);
        // Status 1 is cancelled: 5006 leaves the waiting tab and next shows under 已取消.
        assertEquals(1, status("5006"));
        // the rebate it used goes back to the balance
        JsonObject wallet = server.state().getAsJsonObject("wallets").getAsJsonObject("103");
        // The 20 of rebate that 5006 used goes back into wallet 103.
        assertEquals("66.50", wallet.get("RebateBalance").getAsString());

        tab(orders, 4);
        assertEquals(Arrays.asList("已取消"), column(orders(orders, 4, 1), R.id.order_btn));

        // back on the "me" page (which asked for the screen's result) the count has fallen
        Activity main = me.getActivity();
        // The "me" page started the orders screen for a result; handing it a cancelled result is
        // what makes it reload, and the waiting count goes hidden.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> badge(me, R.id.dealer_no_installer).isEmpty());
    }

    @Test
    public void dealerReceivesAWholeOrderFromTheList() {
        DealerOrderAct orders = dealerOrders(R.id.rl_yijiedan_order);
        ListView shipped = orders(orders, 2, 1);
        tap(row(shipped, 0).findViewById(R.id.order_cancle));
        ShadowToast.reset();
        answer("确认收货", "是否确定收货", "确认");
        waitForToast("确认收货");
        waitForRows(shipped, 0);
        // Receiving from the list sets status 6 on the order and on each of its lines.
        assertEquals(6, status("5007"));
        for (com.google.gson.JsonElement line : order("5007").getAsJsonArray("Products")) {
            assertEquals(6, line.getAsJsonObject().get("OrderStatus").getAsInt());
        }
        // the order's points go to the dealer
        assertEquals(560 + 76, member("103").get("Integral").getAsInt());

        tab(orders, 3);
        // 已完成 now holds two orders: 5008 and the newly received 5007.
        assertEquals(2, rows(orders(orders, 3, 2)));
    }

    @Test
    public void dealerReceivesAnOrderLineByLine() {
        JXSOrderDetailAct detail = detail(1);
        ListView lines = detail.findViewById(R.id.slv_goods_info);
        // Each line has its own receive button, confirmed through the support-library dialog.
        tap(row(lines, 0).findViewById(R.id.order_c_submit));
        ShadowToast.reset();
        confirm("确定收货？");
        waitForToast("确认收货成功！");
        waitUntil(() -> text(lines, 0, R.id.tv_s).equals("已收货"));
        assertEquals("待收货", text(lines, 1, R.id.tv_s));
        // With one of two lines received the order stands at 5, and the foot button stays.
        assertEquals(5, status("5007"));
        assertEquals(View.VISIBLE, bottomButton(detail).getVisibility());

        tap(row(lines, 1).findViewById(R.id.order_c_submit));
        ShadowToast.reset();
        confirm("确定收货？");
        waitForToast("确认收货成功！");
        waitUntil(() -> text(lines, 1, R.id.tv_s).equals("已收货"));
        // With both lines received the order reaches 6, and the foot button is hidden.
        assertEquals(6, status("5007"));
        assertEquals(View.INVISIBLE, bottomButton(detail).getVisibility());
    }

    @Test
    public void dealerTracksAShipment() {
        JXSOrderDetailAct detail = detail(1);
        // A product row's order_submit opens tracking, not the foot button of the same id.
        tap(row(detail.findViewById(R.id.slv_goods_info), 0).findViewById(R.id.order_submit));
        LogisticsQueryAct tracking = next(LogisticsQueryAct.class);
        ListView days = tracking.findViewById(R.id.xlv_lg);
        waitForRows(days, 2);
        assertEquals("顺丰速运", text(tracking.findViewById(R.id.tv_yj_name), R.id.tv_yj_name));
        assertEquals("订单号：SF1000000001", text(tracking.findViewById(R.id.tv_lg_number), R.id.tv_lg_number));
        // Days are listed newest first, and the first day's own list also puts its latest entry
        // first.
        assertEquals(Arrays.asList("2019-05-12", "2019-05-11"), column(days, R.id.tv_lg_date));
        ListView latest = row(days, 0).findViewById(R.id.lv_lg_info);
        assertEquals(Arrays.asList("13:10 【杭州市】快件已到达 西湖古墩路营业点，正在派送", "06:20 【杭州市】快件到达 杭州转运中心"),
                column(latest, R.id.tv_logistc_info));
    }
}
