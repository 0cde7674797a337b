package com.tortelin.goodeasy.stock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.DealerListAct;
import com.tortelin.goodeasy.ui.activity.DealerRepertoryAct;
import com.tortelin.goodeasy.ui.activity.MyBalanceActivity;
import com.tortelin.goodeasy.ui.activity.MyDealerRepertoryActivity;
import com.tortelin.goodeasy.view.FlowTagLayout;

import org.junit.Test;

import java.util.Arrays;

/** The salesman's dealers: finding a dealer and his balance, a dealer's stock searched by name. */
public class DealerTest extends StockJob {

    /** Dealer row i (the list has a header and a footer row). */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** Searches and waits for the answer to replace the rows. */
    private static void searchFor(DealerListAct dealers, String text, int rows) {
        ListView list = dealers.findViewById(R.id.lv_vedio);
        search(dealers, R.id.edt_sreach, text);
        waitUntil(() -> rows(list) == rows);
    }

    @Test
    public void salesmanFindsHisDealerAndItsBalance() {
        DealerListAct dealers = dealerList();
        ListView list = dealers.findViewById(R.id.lv_vedio);
        waitUntil(() -> rows(list) == 1);
        assertEquals("经销商列表", text(dealers, R.id.title_tv));
        View dealer = row(list, 0);
        assertEquals("王经销", text(dealer, R.id.tv_c_name));
        assertEquals("13800000003", text(dealer, R.id.tv_phone));
        assertEquals("浙江省杭州市西湖区古墩路88号仓库", text(dealer, R.id.tv_address));

        // pulling the list down does nothing here: no header left spinning
        View header = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list)
                .findViewById(R.id.xlistview_header_content);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, header.getLayoutParams().height);

        dealer.findViewById(R.id.btn_ye).performClick();
        MyBalanceActivity balance = next(MyBalanceActivity.class);
        waitUntil(() -> "1145.00".equals(text(balance, R.id.tv_cz_balance)));
        assertEquals("46.50", text(balance, R.id.tv_fl_balance));
    }

    /** One search box: the text is looked for in the phones and in the names of his own dealers only. */
    @Test
    public void dealerSearchMatchesPhoneOrName() {
        DealerListAct dealers = dealerList();
        ListView list = dealers.findViewById(R.id.lv_vedio);
        waitUntil(() -> rows(list) == 1);
        searchFor(dealers, "李分销", 0);          // a member, not a dealer of his
        searchFor(dealers, "0003", 1);            // part of the phone
        searchFor(dealers, "13800000002", 0);
        searchFor(dealers, "王经", 1);            // part of the name
        searchFor(dealers, "张", 0);
        searchFor(dealers, "", 1);                // an empty search lists all again
        searchFor(dealers, "13800000004", 0);
        // the search icon searches the same way
        ((TextView) dealers.findViewById(R.id.edt_sreach)).setText("王经销");
        dealers.findViewById(R.id.img_sreach).performClick();
        waitUntil(() -> rows(list) == 1);
        assertEquals("13800000003", text(row(list, 0), R.id.tv_phone));
    }

    @Test
    public void salesmanSeesADealersStockSearchedByName() {
        DealerListAct dealers = dealerList();
        ListView list = dealers.findViewById(R.id.lv_vedio);
        waitUntil(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.btn_kc).performClick();
        MyDealerRepertoryActivity stock = next(MyDealerRepertoryActivity.class);
        GridView grid = stock.findViewById(R.id.grid_repertory);
        waitForCells(grid, 20);
        assertEquals("王经销的库存", text(stock, R.id.title_tv));
        assertEquals("库存：17", cell(grid, 0, R.id.tv_repertory_amount));

        // the search icon opens the line where a name is typed
        stock.findViewById(R.id.dribSearchView).performClick();
        assertEquals(View.VISIBLE, stock.findViewById(R.id.editview).getVisibility());
        search(stock, R.id.editview, "手摇");
        waitForCells(grid, 4);
        assertEquals(Arrays.asList("手摇晾衣架 M1 双杆", "手摇晾衣架 M2 三杆", "手摇晾衣架 M3 加厚款", "手摇晾衣架 M5 不锈钢"),
                column(grid, R.id.tv_repertory_name));
        search(stock, R.id.editview, "落地翼型");
        waitForCells(grid, 1);
        assertEquals("库存：2", cell(grid, 0, R.id.tv_repertory_amount));

        // a product of the dealer's, by colour and rod type
        tapCell(grid, 0);
        DealerRepertoryAct detail = next(DealerRepertoryAct.class);
        waitUntil(() -> ((FlowTagLayout) detail.findViewById(R.id.color_gird)).getChildCount() > 0);
        assertEquals("落地翼型晾衣架 F3", text(detail, R.id.tv_p_name));
        assertEquals("2", text(detail, R.id.tv_c_num));
    }
}
