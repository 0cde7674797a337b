/*
 * Opens the product catalogue as the dealer and as the guide and checks what the lists show for
 * each. The dealer's catalogue has three category tabs, and each is a pager page with its own list
 * that loads ten rows and then more on demand. The filter popup changes the sort order, after
 * which each list reloads from its first page. The guide's search screen runs a query on the
 * keyboard's search action and pages its results the same way.
 */
package com.tortelin.goodeasy.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.ProductDetailActivity;
import com.tortelin.goodeasy.ui.activity.ProductListActivity;
import com.tortelin.goodeasy.ui.activity.SerachGoodsAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The catalogue by category, sort and page; product search. */
public class CatalogueTest extends ShopJob {

    @Test
    public void dealerBrowsesCategoriesSortsAndPages() {
        ProductListActivity catalogue = catalogue(DEALER);
        ViewGroup tabs = catalogue.findViewById(R.id.ctab_class);
        // The tabs arrive from the server, so the test waits for all three before reading the
        // first title.
        waitUntil(() -> tabs.getChildCount() == 3);
        assertEquals("电动晾衣架", text(tabs.getChildAt(0), R.id.tv_tab_title));

        ListView electric = page(catalogue, 0);
        waitForRows(electric, 10);
        assertEquals("智能电动晾衣架 E1 遥控升降", text(electric, 0, R.id.product_item_name));
        assertEquals("代理价:", text(electric, 0, R.id.tv_title));
        assertEquals("960.00", text(electric, 0, R.id.product_integral2));
        // Ten rows make a full first page; loading more adds the last two of the category's
        // twelve.
        loadMore(electric);
        waitForRows(electric, 12);

        // Tapping the third tab moves the pager to item 2, whose list holds the three standing
        // racks.
        tap(tabs.getChildAt(2));
        assertEquals(2, ((ViewPager) catalogue.findViewById(R.id.order_vp)).getCurrentItem());
        ListView standing = page(catalogue, 2);
        waitForRows(standing, 3);
        assertEquals(Arrays.asList("落地折叠晾衣架 F1", "落地伸缩晾衣架 F2", "落地翼型晾衣架 F3"),
                column(standing, R.id.product_item_name));
        // The middle tab's list has loaded its four rows too, though it was never selected.
        waitForRows(page(catalogue, 1), 4);

        // 价格从低到高, then 销量优先: every page reloads from its first page
        tap(catalogue, R.id.img_filer);
        tap(popup().findViewById(R.id.tv_pic_d));
        // Sorting by price puts the simple model first and cuts the list back to one page of ten.
        waitUntil(() -> rows(electric) == 10 && text(electric, 0, R.id.product_item_name).equals("电动晾衣架 S1 简约款"));
        // The sort reaches tab 2 as well, whose first row now shows its lowest price, 190.00.
        waitUntil(() -> text(standing, 0, R.id.product_integral2).equals("190.00"));
        tap(catalogue, R.id.img_filer);
        tap(popup().findViewById(R.id.tv_pic_p));
        waitUntil(() -> text(electric, 0, R.id.product_item_name).equals("电动晾衣架 S1 简约款")
                && text(electric, 1, R.id.product_item_name).equals("智能电动晾衣架 E1 遥控升降"));
        // In sales order a row shows its total sold, 410 for the top product.
        assertEquals("总销量:410", text(electric, 0, R.id.product_item_all));

        tapRow(electric, 1);
        // Row 1 is now the E1 model; its id and both prices ride in the intent as strings.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("key"));
        assertEquals("960.00", detail.getStringExtra("AgencyPrice"));
        assertEquals("1280.00", detail.getStringExtra("RetailPrice"));
    }

    @Test
    public void guideSearchesProductsByName() {
        ProductListActivity catalogue = catalogue(GUIDE);
        ListView electric = page(catalogue, 0);
        // For the guide the price label is hidden, unlike the dealer's 代理价: label.
        assertEquals(View.GONE, row(electric, 0).findViewById(R.id.tv_title).getVisibility());
        tap(catalogue, R.id.action_addtalk);
        SerachGoodsAct search = next(SerachGoodsAct.class);
        ListView found = search.findViewById(R.id.lv_vedio);

        EditText words = search.findViewById(R.id.edt_sreach);
        words.setText("烘干");
        // The search runs on the editor's search action, not on each change of text.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(found, 1);
        assertEquals("智能电动晾衣架 E2 烘干款", text(found, 0, R.id.product_item_name));
        assertEquals("1680.00", text(found, 0, R.id.product_integral1));

        words.setText("电动晾衣架");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A broad query fills the ten-row first page, and two more rows load on demand.
        waitForRows(found, 10);
        loadMore(found);
        waitForRows(found, 12);

        words.setText("落地");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // nothing found: the list gives way to the empty view
        waitUntil(() -> rows(found) == 0 && found.getVisibility() == View.GONE);

        words.setText("烘干");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(found, 1);
        tapRow(found, 0);
        // Tapping a found row opens the detail page with the product id 1002 under the extra
        // "key".
        assertEquals("1002", next(ProductDetailActivity.class).getIntent().getStringExtra("key"));
    }
}
