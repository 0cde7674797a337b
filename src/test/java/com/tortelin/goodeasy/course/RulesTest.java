/*
 * Checks that the server keeps its rules when the app's view is out of date: a like or unlike sent
 * a second time changes nothing, and a course read twice awards points once. Each test either
 * edits the server state behind an already loaded list or reopens an article from results that
 * were not refreshed, then compares the server sections with what they held before.
 */
package com.tortelin.goodeasy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.CourceDetailActivity;
import com.tortelin.goodeasy.ui.activity.SerachCourseAct;
import com.tortelin.goodeasy.ui.activity.Vedio_CourseActivity;

import org.junit.Test;

/** The rules the course jobs rest on: a like counts once and is undone once, a course gives its study points once. */
public class RulesTest extends CourseJob {

    /**
     * Counts the rows of a server section that belong to one member, so a test can see how many
     * rows an action added; a member with no rows gives 0.
     */
    private static int rows(String section, String memberId) {
        int n = 0;
        for (JsonElement e : server.state().getAsJsonArray(section)) {
            n += e.getAsJsonObject().get("MemberId").getAsString().equals(memberId) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aLikeCountsOnceAndIsUndoneOnce() {
        Vedio_CourseActivity courses = openCourses("13800000001", R.id.home_study);
        ListView list = pageList(innerPager(courses.findViewById(R.id.order_vp), 0), 0, 2);
        // meanwhile, on the member's other phone: 净水器工作原理 liked, 滤芯更换周期 unliked
        JsonObject like = new JsonObject();
        like.addProperty("MemberId", "101");
        like.addProperty("Type", "0");
        like.addProperty("ForeignKey", "2001");
        server.state().getAsJsonArray("likes").add(like);
        // These edits are made after the list has loaded, so the list still shows 2001 unliked
        // with 3 likes and 2002 liked.
        record("courses", "2001").addProperty("LikeNum", 4);
        // remove(0) depends on the seed order: the first likes row has to be member 101's like of
        // 2002.
        server.state().getAsJsonArray("likes").remove(0); // the seed's first row: 101 likes 2002
        record("courses", "2002").addProperty("LikeNum", 0);

        // The stale list sends a like for 2001; the server answers that it is already liked,
        // LikeNum stays 4 and the shown count stays 3.
        tap(row(list, 2).findViewById(R.id.line_dz), "已经点过赞了");
        assertEquals(4, record("courses", "2001").get("LikeNum").getAsInt());
        assertEquals("3", text(row(list, 2), R.id.tv_dz_number));
        // Row 1 still looks liked, so the tap sends an unlike; the server refuses it, LikeNum
        // stays 0 instead of going below zero, and the icon stays liked.
        tap(row(list, 1).findViewById(R.id.line_dz), "还没有点赞");
        assertEquals(0, record("courses", "2002").get("LikeNum").getAsInt());
        assertTrue(liked(row(list, 1)));
        assertTrue(marked("likes", "101", "0", "2001"));
        assertFalse(marked("likes", "101", "0", "2002"));
    }

    @Test
    public void aCourseGivesItsStudyPointsOnce() {
        Vedio_CourseActivity courses = openCourses("13800000001", R.id.home_study);
        tap(courses, R.id.action_addtalk);
        SerachCourseAct search = next(SerachCourseAct.class);
        EditText keyword = search.findViewById(R.id.edt_sreach);
        keyword.setText("滤芯");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = search.findViewById(R.id.lv_vedio);
        waitForRows(list, 1);
        // The member's points history is counted before reading, so the end can check that exactly
        // one row was added.
        int history = rows("integral", "101");

        tapRow(list, 1);
        CourceDetailActivity article = next(CourceDetailActivity.class);
        WebView page = loadPage(article);
        readToTheEnd(article, page);
        // The first read to the end awards 10 points, announced by this toast.
        waitForToast("获取10积分");
        back(search, article);

        // the search results are not refreshed: the article still looks unread, and is read again
        tapRow(list, 1);
        article = next(CourceDetailActivity.class);
        page = loadPage(article);
        readToTheEnd(article, page);
        // The second read is refused with this toast; the totals 130 and 50, the single new
        // history row and ReadNum 9 (the 8 shown in the list plus one) all match one award only.
        waitForToast("已学习过该课程");
        assertPoints("101", 130, 50);
        assertEquals(history + 1, rows("integral", "101"));
        assertEquals(9, record("courses", "2002").get("ReadNum").getAsInt());
    }
}
