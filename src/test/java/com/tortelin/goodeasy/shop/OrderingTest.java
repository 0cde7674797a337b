/*
 * Covers buying as the dealer and as the guide: the cart reached from a product's detail page, its
 * row editor and delete, the selection that drives the footer, and the confirm screen that submits
 * the order. Cart checks read the footer as the pay button's label and the total together, so the
 * selected count and the sum are pinned at once. After each submit the test reads the fake
 * server's orders for the member and takes the last as the new one. It then checks that order's
 * status, lines and prices, and for the dealer the wallet. The dealer's three cart rows are, top
 * to bottom, a withdrawn product, a row worth 430 in all, and two of the E2 at 1260 each.
 */
package com.tortelin.goodeasy.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.CommitOrderActivity;
import com.tortelin.goodeasy.ui.activity.DealerOrderAct;
import com.tortelin.goodeasy.ui.activity.MySaleOrderActivity;
import com.tortelin.goodeasy.ui.activity.ProductDetailActivity;
import com.tortelin.goodeasy.ui.activity.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The cart, buy now, confirm and submit an order; the cart total over the selected rows. */
public class OrderingTest extends ShopJob {

    /** The dealer's cart, opened from a product's detail page: newest row first. */
    private static ShoppingCartActivity cart() {
        // The cart is entered from the detail page, and the wait for three rows makes sure the
        // list has loaded before any row is read.
        ProductDetailActivity detail = detail(DEALER);
        tap(detail, R.id.fm_look_cart);
        ShoppingCartActivity cart = next(ShoppingCartActivity.class);
        waitForRows(cart.findViewById(R.id.xlv_goods), 3);
        return cart;
    }

    private static String footer(ShoppingCartActivity cart) {
        // The pay button's label and the total joined by a space, e.g. 结算(2) ¥4210.
        return text(cart.findViewById(R.id.vtn_pay), R.id.vtn_pay) + " " + text(cart.findViewById(R.id.tv_pic_total), R.id.tv_pic_total);
    }

    @Test
    public void dealerManagesTheCartAndChecksOut() {
        ShoppingCartActivity cart = cart();
        ListView list = cart.findViewById(R.id.xlv_goods);
        assertEquals("电动晾衣架 E4 旧款", text(list, 0, R.id.tv_title));
        // The withdrawn product is marked invalid, and its edit control reads 删除, offering only
        // removal.
        assertTrue(row(list, 0).findViewById(R.id.tv_invalid).getVisibility() == View.VISIBLE);
        assertEquals("删除", text(list, 0, R.id.tv_edt));
        assertEquals("智能电动晾衣架 E2 烘干款", text(list, 2, R.id.tv_title));
        assertEquals("￥1260.0", text(list, 2, R.id.tv_pic));
        assertEquals("x2", text(list, 2, R.id.tv_number));

        // 编辑, +, 完成: the new amount goes to the server
        tap(row(list, 2).findViewById(R.id.tv_edt));
        View editing = row(list, 2);
        assertEquals(View.VISIBLE, editing.findViewById(R.id.ll_edt_number).getVisibility());
        EditText amount = editing.findViewById(R.id.tv_vlue);
        // With 0 typed, the minus button leaves the amount at 0.
        amount.setText("0");
        tap(editing.findViewById(R.id.btn_rm));
        assertEquals("0", amount.getText().toString());
        amount.setText("2");
        tap(editing.findViewById(R.id.btn_add));
        // Setting 2 and pressing plus gives 3, and 完成 sends it; the server's cart record 1 is
        // polled until its amount is 3, then the row until it shows x3.
        tap(editing.findViewById(R.id.tv_cmp));
        waitUntil(() -> record("carts", "Id", "1").get("Amount").getAsInt() == 3);
        waitUntil(() -> text(list, 2, R.id.tv_number).equals("x3"));

        // the withdrawn product's row goes after a confirmation
        tap(row(list, 0).findViewById(R.id.tv_edt));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定删除该商品吗？", shadowOf(ask).getMessage().toString());
        // The positive button confirms, and the row leaves both the list and the server's records.
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForRows(list, 2);
        assertNull(record("carts", "Id", "3"));

        tap(row(list, 0));
        tap(row(list, 1));
        // After the delete, the two rows are the 430 row and the E2 at 3 × 1260 = 3780, which
        // selected together sum to 4210.
        assertEquals("结算(2) ¥4210", footer(cart));
        tap(cart, R.id.vtn_pay);
        CommitOrderActivity confirm = next(CommitOrderActivity.class);
        ListView goods = confirm.findViewById(R.id.xlv_goods);
        assertEquals(2, rows(goods));
        assertEquals("x3", text(goods, 1, R.id.tv_number));
        // The confirm screen receives the two selected rows and shows the same total with one
        // decimal.
        assertEquals("￥4210.0", text(confirm.findViewById(R.id.tv_total_pic), R.id.tv_total_pic));
    }

    @Test
    public void cartTotalCountsTheSelectedRowsOnly() {
        ShoppingCartActivity cart = cart();
        ListView list = cart.findViewById(R.id.xlv_goods);
        // Nothing is selected at first, and paying with nothing selected starts no screen.
        assertEquals("结算(0) ¥0", footer(cart));
        tap(cart, R.id.vtn_pay);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        tap(row(list, 2));
        // Row 2 alone is 2 × 1260 = 2520; select all adds the withdrawn row and the 430 row, for
        // 3760.
        assertEquals("结算(1) ¥2520", footer(cart));
        tap(cart, R.id.cb_select_all);
        assertEquals("结算(3) ¥3760", footer(cart));
        assertTrue(((CheckBox) cart.findViewById(R.id.cb_select_all)).isChecked());
        // back on the cart, it is read again and nothing is selected
        new Instrumentation().callActivityOnResume(cart);
        waitUntil(() -> footer(cart).equals("结算(0) ¥0"));
        assertFalse(((CheckBox) cart.findViewById(R.id.cb_select_all)).isChecked());
        tap(cart, R.id.cb_select_all);
        tap(row(list, 2));
        // Select all and then dropping row 2 leaves the other two, 3760 − 2520 = 1240, and clears
        // the select-all box.
        assertEquals("结算(2) ¥1240", footer(cart));
        assertFalse(((CheckBox) cart.findViewById(R.id.cb_select_all)).isChecked());

        // the withdrawn product can't be ordered
        tap(cart, R.id.vtn_pay, "电动晾衣架 E4 旧款已下架");
        // With two of three rows selected, the first tap selects all and the second clears all,
        // bringing the footer back to zero.
        tap(cart, R.id.cb_select_all);
        tap(cart, R.id.cb_select_all);
        assertEquals("结算(0) ¥0", footer(cart));

        // a price with fen is summed to the fen
        record("products", "Id", "1002").addProperty("AgencyPrice", 1259.9);
        record("carts", "Id", "1").addProperty("Amount", 3);
        // The changed records show only after a reload: 3 × 1259.9 = 3779.70, kept to the fen and
        // shown with two decimals.
        new Instrumentation().callActivityOnResume(cart);
        waitUntil(() -> text(list, 2, R.id.tv_number).equals("x3"));
        tap(row(list, 2));
        assertEquals("结算(1) ¥3779.70", footer(cart));
    }

    @Test
    public void guideBuysNowAndSubmitsTheOrder() {
        ProductDetailActivity detail = detail(GUIDE);
        tap(detail, R.id.btn_commitorder);
        // Buy now opens a picker popup, and one plus makes the amount 2.
        View pop = popup();
        tap(pop.findViewById(R.id.btn_add));
        tap(pop.findViewById(R.id.btn_commit));
        CommitOrderActivity confirm = next(CommitOrderActivity.class);
        ListView goods = confirm.findViewById(R.id.xlv_goods);
        assertEquals("智能电动晾衣架 E1 遥控升降", text(goods, 0, R.id.order_title));
        assertEquals("x2", text(goods, 0, R.id.tv_number));
        assertEquals("银色 双杆", text(goods, 0, R.id.tv_product));
        // The guide's confirm screen hides line_jxs, and the amount due is 2 × 1280 = 2560.
        assertEquals(View.GONE, confirm.findViewById(R.id.line_jxs).getVisibility());
        assertEquals("￥2560.0", ((TextView) confirm.findViewById(R.id.tv_s_pay)).getText().toString());

        // Submit checks the name, then the phone, then its format, then the address, and each
        // message appears until its field is filled.
        tap(confirm, R.id.order_submit, "姓名不能为空");
        type(confirm, R.id.order_name, "陈女士");
        tap(confirm, R.id.order_submit, "手机号不能为空");
        type(confirm, R.id.order_phone, "1391234");
        tap(confirm, R.id.order_submit, "手机号格式不正确");
        type(confirm, R.id.order_phone, "13912345601");
        tap(confirm, R.id.order_submit, "地址不能为空");
        type(confirm, R.id.order_address, "浙江省杭州市西湖区文一路12号");
        type(confirm, R.id.order_address_mome, "周末安装");
        tap(confirm, R.id.order_submit, "下单成功");
        // A guide's submit goes on to the sale orders screen and closes the confirm screen.
        expectScreen(MySaleOrderActivity.class);
        assertTrue(confirm.isFinishing());

        List<JsonObject> mine = records("orders", "MemberId", "101");
        // The order just made is taken as the last of the member's orders.
        JsonObject order = mine.get(mine.size() - 1);
        // A guide's order is stored with status 0 and with distributor and dealer ids 102 and 103.
        assertEquals(0, order.get("OrderStatus").getAsInt());
        assertEquals("102", order.get("DistributorId").getAsString());
        assertEquals("103", order.get("DealerId").getAsString());
        assertEquals("陈女士", order.get("ConsigneeName").getAsString());
        assertEquals("周末安装", order.get("Memo").getAsString());
        JsonObject line = order.getAsJsonArray("Products").get(0).getAsJsonObject();
        // The line carries the variant id, not the product id 1001, along with the amount 2.
        assertEquals("100101", line.get("SingleProductId").getAsString());
        assertEquals(2, line.get("Num").getAsInt());
        // the rebate switch is the dealers' only
        assertEquals(0, order.get("BalancePrice").getAsInt());
        assertEquals(2560, order.get("OrderPrice").getAsInt());
    }

    @Test
    public void dealerSubmitsTheCartUsingTheRebate() {
        ShoppingCartActivity cart = cart();
        ListView list = cart.findViewById(R.id.xlv_goods);
        // Rows 1 and 2 are the 430 row and the E2 pair at 2520, 2950 in all; the withdrawn row
        // stays unselected.
        tap(row(list, 1));
        tap(row(list, 2));
        tap(cart, R.id.vtn_pay);
        CommitOrderActivity confirm = next(CommitOrderActivity.class);
        // For the dealer, the consignee name and phone come filled in with his own.
        assertEquals("王经销", text(confirm.findViewById(R.id.order_name), R.id.order_name));
        assertEquals("13800000003", text(confirm.findViewById(R.id.order_phone), R.id.order_phone));
        // A balance of 46.5 allows a discount of 46 in whole yuan, so the amount due is 2950 − 46
        // = 2904.
        assertEquals("可用返利余额46.5元，最多抵扣46元", text(confirm.findViewById(R.id.tv_fl_pay), R.id.tv_fl_pay));
        assertEquals("￥1145.0", text(confirm.findViewById(R.id.tv_k_pay), R.id.tv_k_pay));
        assertEquals("￥2950.0", text(confirm.findViewById(R.id.tv_total_pic), R.id.tv_total_pic));
        TextView due = confirm.findViewById(R.id.tv_s_pay);
        assertEquals("￥2904.0", due.getText().toString());
        // The switch turns the rebate off and then on again, and the amount due follows it.
        tap(confirm, R.id.csw_open);
        assertEquals("￥2950.0", due.getText().toString());
        tap(confirm, R.id.csw_open);
        assertEquals("￥2904.0", due.getText().toString());

        tap(confirm, R.id.order_submit, "下单成功");
        // A dealer's submit lands on the dealer orders screen.
        expectScreen(DealerOrderAct.class);
        List<JsonObject> mine = records("orders", "MemberId", "103");
        JsonObject order = mine.get(mine.size() - 1);
        // The dealer's order is saved with status 4, both lines, and the rebate used as
        // BalancePrice.
        assertEquals(4, order.get("OrderStatus").getAsInt());
        assertEquals(2, order.getAsJsonArray("Products").size());
        assertEquals(46, order.get("BalancePrice").getAsInt());
        assertEquals(2904, order.get("OrderPrice").getAsInt());
        JsonObject wallet = server.state().getAsJsonObject("wallets").getAsJsonObject("103");
        // The wallet keeps 46.5 − 46 = 0.50 and logs the change as −46.00 at the top of its list.
        assertEquals("0.50", wallet.get("RebateBalance").getAsString());
        assertEquals("-46.00", wallet.getAsJsonArray("List").get(0).getAsJsonObject().get("ChangeNum").getAsString());
        // the bought rows left the cart
        assertEquals(1, records("carts", "MemberId", "103").size());
        // Only record 3 remains: the withdrawn row, which was not bought.
        assertEquals("3", records("carts", "MemberId", "103").get(0).get("Id").getAsString());
    }
}
