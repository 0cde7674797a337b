package com.tortelin.goodeasy.stock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;

import com.tortelin.goodeasy.JobTest;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.DealerListAct;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.MyRepertoryActivity;

import java.util.ArrayList;
import java.util.List;

/** Steps of the stock jobs, done as a user would (the common ones are in JobTest). */
abstract class StockJob extends JobTest {
    static final String DEALER = "13800000003", SALESMAN = "13800000005";

    /** The dealer: 我的 → 我的库存. */
    static MyRepertoryActivity myStock() {
        MainActivity main = loginAs(DEALER);
        tap(main, R.id.ll_me);
        tap(main, R.id.ll_my_reserve);
        return next(MyRepertoryActivity.class);
    }

    /** The salesman (his "me" page shows at once in salesman mode): 经销商管理. */
    static DealerListAct dealerList() {
        MainActivity main = loginAs(SALESMAN);
        tap(main, R.id.ll_jxs_list);
        return next(DealerListAct.class);
    }

    static int cells(AbsListView grid) {
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    static void waitForCells(AbsListView grid, int n) {
        waitUntil(() -> cells(grid) == n);
    }

    /** What cell i (from 0) shows in the view with this id. */
    static String cell(AbsListView grid, int i, int id) {
        return text(grid.getAdapter().getView(i, null, grid), id);
    }

    /** What every cell shows in the view with this id. */
    static List<String> column(AbsListView grid, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < cells(grid); i++) {
            texts.add(cell(grid, i, id));
        }
        return texts;
    }

    static void tapCell(AbsListView grid, int i) {
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text and presses the keyboard's search key. */
    static void search(Activity screen, int id, String text) {
        EditText box = screen.findViewById(id);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
