/*
 * Opens the points history from the shop's left_text and checks the total in the header, the
 * newest rows with their signs, the next page, and the 积分说明 page. Points earned show with a plus
 * and exchanges with a minus, newest first.
 */
package com.tortelin.goodeasy.points;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.IntegralQueryAct;
import com.tortelin.goodeasy.ui.activity.WebAct;

import org.junit.Test;

/** Points history, from the shop's 兑换查询, ten rows a page, and its 积分说明. */
public class HistoryTest extends PointsJob {

    @Test
    public void historyIsPagedNewestFirst() {
        tap(shop(GUIDE), R.id.left_text);
        IntegralQueryAct history = next(IntegralQueryAct.class);
        ListView list = history.findViewById(R.id.xlv_integral);
        // row waits for the first page of 10 before it reads anything; loadMore adds one more row,
        // so row 10 of 11 is the oldest entry.
        View newest = row(list, 0, 10);
        assertEquals("120", text(history, R.id.tv_jf_number));
        assertRow(newest, R.id.tv_b_title, "学习视频：滤芯更换演示");
        assertRow(newest, R.id.tv_b_time, "2026-11-26 20:05:00");
        assertRow(newest, R.id.tv_b_number, "+10");
        View spent = row(list, 2, 10);
        assertRow(spent, R.id.tv_b_title, "兑换2元微信红包");
        assertRow(spent, R.id.tv_b_number, "-20");

        loadMore(list);
        assertRow(row(list, 10, 11), R.id.tv_b_title, "学习课程：新品安装要点");

        // btn_sm opens WebAct, with the title and the page passed as the Name and Url intent
        // extras.
        tap(history, R.id.btn_sm);
        WebAct page = next(WebAct.class);
        assertEquals("积分说明", page.getIntent().getStringExtra("Name"));
        assertEquals("http://app.example/Home/Page?id=325", page.getIntent().getStringExtra("Url"));
    }
}
