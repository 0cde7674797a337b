package com.tortelin.goodeasy.course;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.RankingActivity;
import com.tortelin.goodeasy.view.SlidingTabLayout;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** 易点排名 from HYB's 排行: the country, area and month rankings, most points first. */
public class RankingTest extends CourseJob {

    /** Start → log in → HYB → 排行. */
    private static RankingActivity openRanking(String phone) {
        MainActivity main = loginAs(phone);
        tap(main, R.id.ll_home_hyb);
        hyb(main).getView().findViewById(R.id.btn_rank).performClick();
        return next(RankingActivity.class);
    }

    /** The rows of a ranking tab, once it shows this many, as "place name points". */
    private static List<String> rows(RankingActivity ranking, int tab, int count) {
        waitUntil(() -> ranking.mFragments[tab].getView() != null);
        ListView list = ranking.mFragments[tab].getView().findViewById(R.id.lv_rank);
        waitForRows(list, count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = row(list, i);
            rows.add(text(row, R.id.rank_num) + " " + text(row, R.id.rank_name) + " " + text(row, R.id.rank_integral));
        }
        return rows;
    }

    /** A points-history row of this month (points earned or spent elsewhere). */
    private static void thisMonth(String memberId, int points, int type) {
        JsonObject row = new JsonObject();
        row.addProperty("MemberId", memberId);
        row.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.addProperty("Memo", "");
        row.addProperty("IntegralNum", points);
        row.addProperty("IntegralType", type);
        server.state().getAsJsonArray("integral").add(row);
    }

    @Test
    public void countryAreaAndMonthRankings() {
        thisMonth("104", 30, 1);
        thisMonth("101", 5, 0);
        thisMonth("101", 5, 0);
        thisMonth("103", -100, 3); // an exchange: points spent, not earned
        RankingActivity ranking = openRanking("13800000001");
        SlidingTabLayout strip = ranking.findViewById(R.id.ctab_class);
        assertEquals("全国,区域,月份", tabs(strip));

        assertEquals(Arrays.asList("1 王经销 560积分", "2 李分销 300积分", "3 钱业务 200积分", "4 张导购 120积分",
                "5 赵安装 80积分"), rows(ranking, 0, 5));
        tapTab(strip, "区域");
        // members of the same city (杭州市) only
        assertEquals(Arrays.asList("1 王经销 560积分", "2 李分销 300积分", "3 张导购 120积分", "4 赵安装 80积分"),
                rows(ranking, 1, 4));
        tapTab(strip, "月份");
        // points earned this month only (the seed history is of earlier months)
        assertEquals(Arrays.asList("1 赵安装 30积分", "2 张导购 10积分"), rows(ranking, 2, 2));
    }

    @Test
    public void equalPointsShareAPlace() {
        record("members", "105").addProperty("Integral", 300);
        RankingActivity ranking = openRanking("13800000005");
        assertEquals(Arrays.asList("1 王经销 560积分", "2 李分销 300积分", "2 钱业务 300积分", "4 张导购 120积分",
                "5 赵安装 80积分"), rows(ranking, 0, 5));
        // 南京市: alone there
        assertEquals(Arrays.asList("1 钱业务 300积分"), rows(ranking, 1, 1));
    }
}
