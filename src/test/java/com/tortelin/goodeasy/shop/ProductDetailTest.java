/*
 * Opens a product's detail page as each member type and checks the page, its share sheet, and the
 * picker popup that feeds the cart or the confirm screen. The dealer's page loads the product's
 * web view with his member id and shows a cart badge with the cart's row count. A colour and type
 * he chooses in the picker go into the cart, and the share sheet is checked by the title each
 * share carries. The picker's amount stepper is held between one and ten thousand. The same first
 * product is then bought as each member type, checking its price in the list, the picker and the
 * confirm screen.
 */
package com.tortelin.goodeasy.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.CommitOrderActivity;
import com.tortelin.goodeasy.ui.activity.ProductDetailActivity;
import com.tortelin.goodeasy.ui.activity.ProductListActivity;
import com.tortelin.goodeasy.utils.ShareManager;
import com.tortelin.goodeasy.view.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The detail page and its share sheet, a chosen variant into the cart; the stepper, prices by member type. */
public class ProductDetailTest extends ShopJob {

    @Test
    public void dealerSeesTheDetailWithCartAndShares() {
        ProductDetailActivity detail = detail(DEALER);
        // The web view is the container's first child; its last loaded URL carries the product id
        // 1001 and the dealer's member id 103.
        WebView page = (WebView) ((ViewGroup) detail.findViewById(R.id.product_webview)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/Home/ProductInfo?id=1001&memberId=103"));
        TextView badge = detail.findViewById(R.id.tv_goods_num);
        // The badge shows the dealer's three cart rows once the cart count has loaded.
        waitUntil(() -> badge.isShown() && badge.getText().toString().equals("3"));
        assertTrue(detail.findViewById(R.id.btn_join_cart).isShown());
        // For the dealer, the buy button reads 立即购买 next to the join-cart button.
        assertEquals("立即购买", text(detail.findViewById(R.id.llt_add_goods), R.id.btn_commitorder));

        String title = "智能电动晾衣架 E1 遥控升降";
        assertEquals(title, shareTo(detail, R.id.ll_share_wechat));
        // Moments adds the share line to the title once, however often it is shared
        assertEquals(title + "【一键升降，晾晒更轻松】", shareTo(detail, R.id.ll_share_circle));
        assertEquals(title + "【一键升降，晾晒更轻松】", shareTo(detail, R.id.ll_share_circle));
        // Sharing to a chat after Moments gets the plain title back, so the added line is not kept
        // in the title.
        assertEquals(title, shareTo(detail, R.id.ll_share_wechat));
    }

    /** Opens the share sheet, shares to this platform and returns the title that the share carried. */
    private static String shareTo(ProductDetailActivity detail, int platform) {
        // The share sheet is opened again for each share, since each share closes it.
        tap(detail, R.id.action_addtalk);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        // Clearing toasts makes the wait match this share's toast, not an earlier one.
        ShadowToast.reset();
        tap(share.findViewById(platform));
        waitForToast("分享成功");
        assertFalse(share.isShowing());
        // The title is read by reflection from the share entity held by the dialog's share
        // listener.
        return ((ShareManager.ShareEntity) field(field(share, "onShareListener"), "val$shareEntity")).title;
    }

    @Test
    public void dealerPutsTheChosenVariantIntoTheCart() {
        ProductDetailActivity detail = detail(DEALER);
        tap(detail, R.id.btn_join_cart);
        View pop = popup();
        // The popup shows the dealer's price with a yen sign.
        assertEquals("¥960.00", text(pop, R.id.tv_title));
        ViewGroup colours = pop.findViewById(R.id.color_purchase_gird);
        ViewGroup types = pop.findViewById(R.id.type_purchase_gird);
        assertEquals("香槟金", ((TextView) colours.getChildAt(1)).getText().toString());
        // Before a colour is chosen, both types are offered.
        assertEquals(2, types.getChildCount());

        // 香槟金 comes with 三杆 only
        tap(colours.getChildAt(1));
        assertEquals(1, types.getChildCount());
        assertEquals("三杆", ((TextView) types.getChildAt(0)).getText().toString());
        // Two taps on plus take the amount from 1 to 3.
        tap(pop.findViewById(R.id.btn_add));
        tap(pop.findViewById(R.id.btn_add));
        ShadowToast.reset();
        tap(pop.findViewById(R.id.btn_commit));
        waitForToast("商品已加入购物车");
        // Adding to the cart closes the popup.
        assertFalse(shadowOf(detail.getApplication()).getLatestPopupWindow().isShowing());
        // The cart record is found by the variant id, and it belongs to member 103 with amount 3.
        JsonObject row = record("carts", "SingleProductId", "100103");
        assertEquals("103", row.get("MemberId").getAsString());
        assertEquals(3, row.get("Amount").getAsInt());
        TextView badge = detail.findViewById(R.id.tv_goods_num);
        // The badge goes from 3 to 4 with the new row.
        waitUntil(() -> badge.getText().toString().equals("4"));
    }

    @Test
    public void quantityStepperStaysBetweenOneAndTenThousand() {
        ProductDetailActivity detail = detail(GUIDE);
        tap(detail, R.id.btn_commitorder);
        View pop = popup();
        EditText amount = pop.findViewById(R.id.tv_vlue);
        // Minus at the starting value of 1 stays at 1.
        tap(pop.findViewById(R.id.btn_rm));
        assertEquals("1", amount.getText().toString());
        amount.setText("9999");
        tap(pop.findViewById(R.id.btn_add));
        // 9999 plus one reaches 10000, and a further plus leaves it there.
        assertEquals("10000", amount.getText().toString());
        tap(pop.findViewById(R.id.btn_add));
        assertEquals("10000", amount.getText().toString());
        amount.setText("");
        // Clearing the field puts 1 back at once.
        assertEquals("1", amount.getText().toString());
        amount.setText("2");
        tap(pop.findViewById(R.id.btn_rm));
        tap(pop.findViewById(R.id.btn_rm));
        // From 2, two minus taps stop at 1.
        assertEquals("1", amount.getText().toString());
        amount.setText("0");
        tap(pop.findViewById(R.id.btn_rm));
        // A typed 0 is not raised to 1, and minus leaves it at 0, so the lower bound acts on the
        // buttons and on an empty field, not on a typed 0.
        assertEquals("0", amount.getText().toString());
    }

    /** The same product, as each member type sees it in the list, the picker and the order. */
    @Test
    public void priceFollowsTheMembersType() {
        // The guide sees the retail price without a label and goes straight to an order; the
        // distributor and the dealer each see their own labelled price.
        buyFirstProduct(GUIDE, "零售价", "1280.00", "提交订单");
        buyFirstProduct(DISTRIBUTOR, "分销价:", "1080.00", "提交订单");
        buyFirstProduct(DEALER, "代理价:", "960.00", "立即购买");

        // The installer's list hides the price, and the detail page hides the whole buying bar.
        anotherPhone();
        ProductListActivity catalogue = catalogue(INSTALLER);
        ListView list = page(catalogue, 0);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.product_integral2).getVisibility());
        tapRow(list, 0);
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.llt_add_goods).getVisibility());
    }

    /**
     * Checks the first product's price for this member in the list, then opens the buy popup on
     * the detail page and commits it.
     */
    private static void buyFirstProduct(String phone, String label, String price, String button) {
        anotherPhone();
        ListView list = page(catalogue(phone), 0);
        // The retail case is told apart by its label, because that price sits in a different view
        // and no label is shown.
        if (label.startsWith("零售价")) {
            assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_title).getVisibility());
            assertEquals(price, text(list, 0, R.id.product_integral1));
        } else {
            assertEquals(label, text(list, 0, R.id.tv_title));
            assertEquals(price, text(list, 0, R.id.product_integral2));
        }
        tapRow(list, 0);
        ProductDetailActivity detail = opened(next(ProductDetailActivity.class));
        assertEquals(button, text(detail.findViewById(R.id.llt_add_goods), R.id.btn_commitorder));
        tap(detail, R.id.btn_commitorder);
        View pop = popup();
        assertEquals("¥" + price, text(pop, R.id.tv_title));
        tap(pop.findViewById(R.id.btn_commit));
        CommitOrderActivity confirm = next(CommitOrderActivity.class);
        ListView goods = confirm.findViewById(R.id.xlv_goods);
        assertEquals("￥" + price, text(goods, 0, R.id.order_pic));
        // The total is "￥" plus the price parsed as a double, so "1280.00" shows as ￥1280.0.
        assertEquals("￥" + Double.parseDouble(price), text(confirm.findViewById(R.id.tv_total_pic), R.id.tv_total_pic));
    }
}
