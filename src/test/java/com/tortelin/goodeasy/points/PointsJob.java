package com.tortelin.goodeasy.points;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.tortelin.goodeasy.JobTest;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.IntegrationShopAct;
import com.tortelin.goodeasy.ui.activity.MainActivity;

import java.time.Duration;

/** Steps of the points jobs, done as a user would (the common ones are in JobTest). */
abstract class PointsJob extends JobTest {
    /** The shop guide (member 101, 120 points). */
    static final String GUIDE = "13800000001";

    /** Start → log in → Home's 积分商城. */
    static IntegrationShopAct shop(String phone) {
        MainActivity main = loginAs(phone);
        tap(main, R.id.jifen);
        return next(IntegrationShopAct.class);
    }

    /** Waits until the list has been told of n rows, scrolls to row i (from 0) and gives it as the list shows it. */
    static View row(ListView list, int i, int n) {
        int extra = list.getHeaderViewsCount() + list.getFooterViewsCount();
        waitUntil(() -> list.getCount() - extra == n);
        int position = list.getHeaderViewsCount() + i;
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static void assertRow(View row, int id, String text) {
        assertEquals(text, text(row, id));
    }

    /** The member's points held by the server. */
    static int points(String memberId) {
        return member(memberId).get("Integral").getAsInt();
    }
}
