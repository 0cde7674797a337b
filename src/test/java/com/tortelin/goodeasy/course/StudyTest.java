/*
 * Takes a member through reading an article, watching a video and opening HYB's recommended
 * course, then checks the server records each one creates. Each test loads the detail page with
 * loadPage, brings about the study award (an article by scrolling to its end, a video by the page
 * load alone), waits for the points toast and reads the reads, collections, courses and members
 * sections. On going back, the list that opened the detail screen has to show the read mark
 * without being reloaded.
 */
package com.tortelin.goodeasy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.CourceDetailActivity;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.Vedio_CourseActivity;
import com.tortelin.goodeasy.ui.activity.VedioDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Reading an article and watching a video (study points, collect), and HYB's recommended course. */
public class StudyTest extends CourseJob {

    /** The newest points-history row of the member. */
    private static JsonObject lastPoints(String memberId) {
        // Searches from the end because new history rows are appended, so the first match is the
        // newest; a member with no history fails the test.
        JsonArray rows = server.state().getAsJsonArray("integral");
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).getAsJsonObject().get("MemberId").getAsString().equals(memberId)) {
                return rows.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("no points of " + memberId);
    }

    @Test
    public void articleReadToTheEndEarnsStudyPointsAndIsCollected() {
        Vedio_CourseActivity courses = openCourses("13800000001", R.id.home_study);
        ViewPager articles = innerPager(courses.findViewById(R.id.order_vp), 0);
        ListView list = pageList(articles, 0, 2);
        tapRow(list, 1); // 滤芯更换周期, not read yet
        CourceDetailActivity article = next(CourceDetailActivity.class);
        // Before collecting, the menu item reads 收藏; after a successful collect it reads 取消收藏.
        assertEquals("收藏", collectTitle(article));
        WebView page = loadPage(article);
        assertEquals("http://app.newsportal.example/Home/NewsInfo?id=2002", page.getUrl());
        // No read row exists yet, so the later check proves that this read created it.
        assertFalse(marked("reads", "101", "0", "2002"));

        readToTheEnd(article, page);
        waitForToast("获取10积分");
        assertTrue(marked("reads", "101", "0", "2002"));
        // ReadNum goes from the 8 shown in the list to 9, and the member's totals each rise by 10,
        // to 130 and 50.
        assertEquals(9, record("courses", "2002").get("ReadNum").getAsInt());
        assertPoints("101", 130, 50);
        assertEquals("学习课程：滤芯更换周期", lastPoints("101").get("Memo").getAsString());

        collect(article, "收藏成功");
        assertEquals("取消收藏", collectTitle(article));
        assertTrue(marked("collections", "101", "0", "2002"));
        // Collecting adds one collections row of Type "0" and leaves CollectionNum at 1.
        assertEquals(1, record("courses", "2002").get("CollectionNum").getAsInt());

        back(courses, article);
        // the fragment that opened it is the one that gets the result
        assertTrue(readMark(row(list, 1), R.id.content_read));
    }

    @Test
    public void videoWatchedEarnsStudyPointsAndIsCollected() {
        Vedio_CourseActivity courses = openCourses("13800000001", R.id.home_vedio);
        // Page 1 of the outer pager holds the videos; its first category page lists 滤芯更换演示 at row
        // 1.
        ListView list = pageList(innerPager(courses.findViewById(R.id.order_vp), 1), 0, 2);
        tapRow(list, 1); // 滤芯更换演示, not watched yet
        VedioDetailActivity video = next(VedioDetailActivity.class);
        // Toasts are cleared before loading because, for a video, no scroll follows the load, and
        // waitForToast must not match a toast shown earlier.
        ShadowToast.reset();
        WebView page = loadPage(video);
        assertEquals("http://app.courses.example/Home/NewsInfo?id=2102&memberId=101&plat=android", page.getUrl());
        // watched for ten seconds
        waitForToast("获取10积分");
        // A video read is stored with Type "1"; ReadNum rises to 10 and the same 10 points are
        // given as for an article.
        assertTrue(marked("reads", "101", "1", "2102"));
        assertEquals(10, record("courses", "2102").get("ReadNum").getAsInt());
        assertPoints("101", 130, 50);
        assertEquals("学习视频：滤芯更换演示", lastPoints("101").get("Memo").getAsString());

        collect(video, "收藏成功");
        assertEquals("取消收藏", collectTitle(video));
        assertTrue(marked("collections", "101", "1", "2102"));
        back(courses, video);
        // Back on the list, the video row shows the vedio_read mark.
        assertTrue(readMark(row(list, 1), R.id.vedio_read));
    }

    @Test
    public void recommendedCourseOnHybOpensAndIsMarkedRead() {
        MainActivity main = loginAs("13800000001");
        tap(main, R.id.ll_home_hyb);
        // The recommended list on HYB has its first row at position 0.
        ListView list = hyb(main).getView().findViewById(R.id.lv_hyg_study);
        waitForRows(list, 1);
        assertEquals("净水器日常保养", text(row(list, 0), R.id.tv_course_title));
        assertFalse(readMark(row(list, 0), R.id.content_read));

        tapRow(list, 0);
        VedioDetailActivity video = next(VedioDetailActivity.class);
        // The recommended course opens in the video detail screen, with its Id 2103 as the "key"
        // extra.
        assertEquals("2103", video.getIntent().getStringExtra("key"));
        ShadowToast.reset();
        loadPage(video);
        waitForToast("获取10积分");
        assertTrue(marked("reads", "101", "1", "2103"));
        back(main, video);
        // On HYB the read mark is content_read, even though the course opened as a video.
        assertTrue(readMark(row(list, 0), R.id.content_read));

        // opened again, it is known to be watched: no second read is sent
        tapRow(list, 0);
        // The second open passes hasRead as true, so the detail screen knows the course was
        // already watched.
        assertTrue(next(VedioDetailActivity.class).getIntent().getBooleanExtra("hasRead", false));
    }
}
