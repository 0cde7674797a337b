package com.tortelin.goodeasy.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.DealerRepertoryAct;
import com.tortelin.goodeasy.ui.activity.MyRepertoryActivity;
import com.tortelin.goodeasy.view.FlowTagLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The dealer's stock: my stock page by page, one product by colour and rod type. */
public class StockTest extends StockJob {

    /** Drags the grid up, a finger's length at a time, until its last cell shows and it stands still. */
    private static void scrollToEnd(GridView grid) {
        for (int n = 0; n < 40 && grid.getLastVisiblePosition() < cells(grid) - 1; n++) {
            long down = SystemClock.uptimeMillis(), t = down;
            float x = grid.getWidth() / 2f;
            grid.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, 300, 0));
            for (int y = 280; y >= 40; y -= 20) {
                t += 50;
                grid.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            grid.dispatchTouchEvent(MotionEvent.obtain(down, t + 500, MotionEvent.ACTION_UP, x, 40, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    private static List<String> chips(FlowTagLayout chips) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            texts.add(((TextView) chips.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static void tapChip(FlowTagLayout chips, String text) {
        chips.getChildAt(chips(chips).indexOf(text)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From my stock, the detail of its first product (智能电动晾衣架 E1: 银色 双杆 12, 银色 三杆 none, 香槟金 三杆 5). */
    private static DealerRepertoryAct firstProduct() {
        GridView grid = myStock().findViewById(R.id.grid_repertory);
        waitForCells(grid, 20);
        tapCell(grid, 0);
        DealerRepertoryAct detail = next(DealerRepertoryAct.class);
        waitUntil(() -> ((FlowTagLayout) detail.findViewById(R.id.color_gird)).getChildCount() > 0);
        return detail;
    }

    @Test
    public void myStockShowsEveryProductPageByPage() {
        MyRepertoryActivity stock = myStock();
        GridView grid = stock.findViewById(R.id.grid_repertory);
        waitForCells(grid, 20);
        assertEquals("我的库存", text(stock, R.id.title_tv));
        assertEquals("智能电动晾衣架 E1 遥控升降", cell(grid, 0, R.id.tv_repertory_name));
        assertEquals("库存：17", cell(grid, 0, R.id.tv_repertory_amount));
        // a full page: at the end of the grid the next one is asked for; it is empty, and nothing repeats
        scrollToEnd(grid);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());   // 加载中…
        assertEquals(20, cells(grid));
        assertEquals(20, new HashSet<>(column(grid, R.id.tv_repertory_name)).size());
        assertEquals("电动晾衣架 E4 旧款", cell(grid, 19, R.id.tv_repertory_name));
    }

    @Test
    public void productStockOpensOnItsFirstVariant() {
        DealerRepertoryAct detail = firstProduct();
        assertEquals("库存详情", text(detail, R.id.title_tv));
        assertEquals("智能电动晾衣架 E1 遥控升降", text(detail, R.id.tv_p_name));
        assertEquals(Arrays.asList("银色", "香槟金"), chips(detail.findViewById(R.id.color_gird)));
        assertEquals(Arrays.asList("双杆", "三杆"), chips(detail.findViewById(R.id.color_gz_gird)));
        assertEquals("12", text(detail, R.id.tv_c_num));
    }

    /** The amount shown is that of the variant of the colour and the rod type picked. */
    @Test
    public void amountFollowsColourAndRodType() {
        DealerRepertoryAct detail = firstProduct();
        FlowTagLayout colours = detail.findViewById(R.id.color_gird);
        FlowTagLayout rods = detail.findViewById(R.id.color_gz_gird);
        // another colour: its own rod types, the first picked
        tapChip(colours, "香槟金");
        assertEquals(Arrays.asList("三杆"), chips(rods));
        assertTrue(rods.getChildAt(0).isSelected());
        assertEquals("5", text(detail, R.id.tv_c_num));
        tapChip(colours, "银色");
        assertEquals(Arrays.asList("双杆", "三杆"), chips(rods));
        assertEquals("12", text(detail, R.id.tv_c_num));
        // a variant the dealer holds none of
        tapChip(rods, "三杆");
        assertEquals("0", text(detail, R.id.tv_c_num));
        tapChip(rods, "双杆");
        assertEquals("12", text(detail, R.id.tv_c_num));
    }
}
