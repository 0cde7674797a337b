/*
 * Drives the order screens of the guide and the sub-distributor through the UI helpers inherited
 * from OrderJob, and checks them against the server's records. Each test logs in with me(...) or
 * loginAs and opens an order activity with next(...). It then reads a tab's ListView with
 * orders(screen, tab, n), which waits until that page shows n rows before any column or cell is
 * read. A cancel goes through the row's btn_calcel, the app's confirm dialog answered by
 * answer(...), a toast, and a check of the order's OrderStatus on the server. The last test
 * submits an order from a product page and finds it at the top of the guide's lists.
 */
package com.tortelin.goodeasy.order;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.CommitOrderActivity;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.MyDistributorOrderActivity;
import com.tortelin.goodeasy.ui.activity.MySaleOrderActivity;
import com.tortelin.goodeasy.ui.activity.ProductDetailActivity;
import com.tortelin.goodeasy.ui.activity.ProductListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** The guide's orders by status, the sub-distributor's, cancelling one of them. */
public class MyOrdersTest extends OrderJob {

    @Test
    public void guideBrowsesOrdersByStatus() {
        // Changes the server's record of order 4911 before any screen loads it, so its one product
        // carries a single attribute value; row 3 then shows that value in type_product and hides
        // type_product1.
        order("4911").getAsJsonArray("Products").get(0).getAsJsonObject()
                .addProperty("AttributeValues", "白色"); // a line with one attribute
        tap(me(GUIDE), R.id.rl_all_order);
        MySaleOrderActivity orders = next(MySaleOrderActivity.class);
        // Tab 0 lists all orders; waiting for exactly 10 rows matches the first page, and loadMore
        // below grows the same list to 14.
        ListView all = orders(orders, 0, 10);
        assertEquals(Arrays.asList("待安装", "已接单", "已安装", "待安装"), column(all, R.id.order_btn).subList(0, 4));
        assertEquals("智能电动晾衣架 E1 遥控升降", text(all, 0, R.id.order_name));
        assertEquals("数量：1", text(all, 0, R.id.order_num));
        assertEquals("银色", text(all, 0, R.id.type_product));
        assertEquals("双杆", text(all, 0, R.id.type_product1));
        assertEquals("白色", text(all, 3, R.id.type_product)); // 4911
        assertEquals(View.GONE, row(all, 3).findViewById(R.id.type_product1).getVisibility());
        // The next page is appended to the rows already shown rather than replacing them, which is
        // why the count goes from 10 to 14.
        loadMore(all);
        waitForRows(all, 14);

        // Tabs 1 to 4 each load their own list, with 2, 1, 10 and 0 rows here; the labels of tabs
        // 1 and 2 agree with the statuses seen on the all tab.
        tab(orders, 1);
        assertEquals(Arrays.asList("待安装", "待安装"), column(orders(orders, 1, 2), R.id.order_btn));
        tab(orders, 2);
        assertEquals(Arrays.asList("已接单"), column(orders(orders, 2, 1), R.id.order_btn));
        tab(orders, 3);
        orders(orders, 3, 10);
        tab(orders, 4);
        orders(orders, 4, 0);
    }

    @Test
    public void guideCancelsAnOrderNotYetTaken() {
        tap(me(GUIDE), R.id.rl_wait_order);
        MySaleOrderActivity orders = next(MySaleOrderActivity.class);
        ListView waiting = orders(orders, 1, 2);
        // btn_calcel is the row's cancel button; tapping it raises the confirm dialog that answer
        // checks by product name and question before pressing 确认.
        tap(row(waiting, 0).findViewById(R.id.btn_calcel));
        // Clears the toasts shown so far, so waitForToast can only match the one this cancel
        // produces.
        ShadowToast.reset();
        answer("智能电动晾衣架 E1 遥控升降", "是否确认取消订单", "确认");
        waitForToast("订单取消");
        // The cancelled order leaves the waiting tab, so its list drops from 2 rows to 1.
        waitForRows(waiting, 1);
        // The server now holds OrderStatus 1 for order 5001, and the tab 4 list shows it as 已取消.
        assertEquals(1, status("5001"));
        tab(orders, 4);
        assertEquals(Arrays.asList("已取消"), column(orders(orders, 4, 1), R.id.order_btn));

        // a job an installer has taken is not cancelled
        tab(orders, 0);
        ListView all = orders(orders, 0, 10);
        assertEquals("已接单", text(all, 1, R.id.order_btn));
        // The row is already 已接单; the confirm dialog still appears, but the refusal toast comes
        // back, order 5002 keeps status 2 and the row keeps its label.
        tap(row(all, 1).findViewById(R.id.btn_calcel));
        ShadowToast.reset();
        answer("电动晾衣架 E6 语音款", "是否确认取消订单", "确认");
        waitForToast("安装员已接单，不能取消");
        assertEquals(2, status("5002"));
        assertEquals("已接单", text(all, 1, R.id.order_btn));
    }

    @Test
    public void distributorCancelsOwnOrder() {
        tap(me(DISTRIBUTOR), R.id.rl_all_order);
        MyDistributorOrderActivity orders = next(MyDistributorOrderActivity.class);
        ListView all = orders(orders, 0, 1);
        assertEquals("待安装", text(all, 0, R.id.order_btn));
        assertEquals("数量：2", text(all, 0, R.id.order_num));
        tab(orders, 2);
        orders(orders, 2, 0);

        tab(orders, 1);
        ListView waiting = orders(orders, 1, 1);
        assertEquals(View.VISIBLE, row(waiting, 0).findViewById(R.id.btn_calcel).getVisibility());
        tap(row(waiting, 0).findViewById(R.id.btn_calcel));
        ShadowToast.reset();
        answer("电动晾衣架 S1 简约款", "是否确认取消订单", "确认");
        waitForToast("订单取消");
        waitForRows(waiting, 0);
        assertEquals(1, status("5005"));
        tab(orders, 4);
        assertEquals(Arrays.asList("已取消"), column(orders(orders, 4, 1), R.id.order_btn));
    }

    @Test
    public void orderSubmittedInTheShopJoinsTheGuidesLists() {
        MainActivity main = loginAs(GUIDE);
        tap(main, R.id.ll_home_hyb);
        tap(main, R.id.products_all);
        ProductListActivity catalogue = next(ProductListActivity.class);
        ListView products = list(catalogue, 0, R.id.lv_vedio);
        // The catalogue fills its list asynchronously, so the test waits for at least one row
        // before tapping the first.
        waitUntil(() -> rows(products) > 0);
        tapRow(products, 0);
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        // field(...) reads the detail activity's selectPopupWindow; the test waits for it to be
        // set before tapping btn_commitorder, and then expects Robolectric's latest popup window
        // to be showing.
        waitUntil(() -> field(detail, "selectPopupWindow") != null);
        tap(detail.findViewById(R.id.btn_commitorder));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(R.id.btn_commit));
        CommitOrderActivity confirm = next(CommitOrderActivity.class);
        type(confirm, R.id.order_name, "马先生");
        type(confirm, R.id.order_phone, "13912345699");
        type(confirm, R.id.order_address, "浙江省杭州市西湖区天目山路1号");
        // The three-argument tap presses order_submit and expects the toast 下单成功; the guide's sale
        // order screen is what opens next.
        tap(confirm, R.id.order_submit, "下单成功");

        MySaleOrderActivity orders = next(MySaleOrderActivity.class);
        ListView all = orders(orders, 0, 10);
        // The new order comes first on the all tab and is dated today, in the yyyy-MM-dd form the
        // list uses.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(all, 0, R.id.order_time));
        assertEquals("待安装", text(all, 0, R.id.order_btn));
        tab(orders, 1);
        // The waiting tab now has 3 rows instead of the 2 seen in the other tests, because the new
        // order is 待安装.
        orders(orders, 1, 3);
    }
}
