/*
 * Drives the course screens from the home screen as a logged-in member, and checks what the
 * article and video lists show and what the server state holds after each tap. Each test opens the
 * course screen with openCourses, then reaches a list through innerPager and pageList, which wait
 * for the category tabs and rows that load after the page is built. Likes and searches are checked
 * both on screen and in the server sections through marked and record.
 */
package com.tortelin.goodeasy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.CourceDetailActivity;
import com.tortelin.goodeasy.ui.activity.SerachCourseAct;
import com.tortelin.goodeasy.ui.activity.Vedio_CourseActivity;
import com.tortelin.goodeasy.ui.activity.VedioDetailActivity;
import com.tortelin.goodeasy.view.SlidingTabLayout;

import org.junit.Test;

/** From Home's 课程学习 / 视频教程: articles and videos by category, like / unlike, search. */
public class CoursesTest extends CourseJob {

    @Test
    public void articlesAndVideosAreListedByCategory() {
        // R.id.home_study opens the screen on its article page, so the outer pager starts at page
        // 0.
        Vedio_CourseActivity courses = openCourses("13800000001", R.id.home_study);
        ViewPager pager = courses.findViewById(R.id.order_vp);
        assertEquals("文章专区,视频专区", tabs(courses.findViewById(R.id.ctab_class)));
        assertEquals(0, pager.getCurrentItem());

        ViewPager articles = innerPager(pager, 0);
        // The inner tab strip is a sibling of the inner pager, reached through the pager's parent;
        // its category titles come from the server after the page exists, so the test waits for
        // them before reading rows.
        waitUntil(() -> tabs((SlidingTabLayout) ((View) articles.getParent()).findViewById(R.id.ctab_class)).equals("产品知识,销售技巧"));
        ListView list = pageList(articles, 0, 2);
        // Data rows in this list start at position 1: row 1 is the first course and row 2 the
        // second.
        View first = row(list, 1);
        assertEquals("滤芯更换周期", text(first, R.id.tv_course_title));
        assertEquals("按水质和用量估算", text(first, R.id.tv_course_content));
        assertEquals("2024-03-05", text(first, R.id.tv_course_time));
        assertEquals("8", text(first, R.id.tv_read_num));
        assertEquals("1", text(first, R.id.tv_dz_number));
        // The first course is liked by this member but unread, the second read but not liked, so
        // each mark is checked in both states.
        assertTrue(liked(first));
        assertFalse(readMark(first, R.id.content_read));
        View second = row(list, 2);
        assertEquals("净水器工作原理", text(second, R.id.tv_course_title));
        assertTrue(readMark(second, R.id.content_read));
        assertFalse(liked(second));

        tapTab((SlidingTabLayout) ((View) articles.getParent()).findViewById(R.id.ctab_class), "销售技巧");
        ListView sales = pageList(articles, 1, 2);
        assertEquals("导购常见问答", text(row(sales, 1), R.id.tv_course_title));
        assertEquals("门店接待流程", text(row(sales, 2), R.id.tv_course_title));
        tapRow(sales, 2);
        // The detail screen receives the course Id as the "key" extra; 2003 is the second row of
        // the 销售技巧 page.
        assertEquals("2003", next(CourceDetailActivity.class).getIntent().getStringExtra("key"));

        // Tapping the outer strip moves to page 1, whose inner pager and video categories load in
        // turn, so the same waits repeat there.
        tapTab(courses.findViewById(R.id.ctab_class), "视频专区");
        ViewPager videos = innerPager(pager, 1);
        waitUntil(() -> tabs((SlidingTabLayout) ((View) videos.getParent()).findViewById(R.id.ctab_class)).equals("安装教程,维修保养"));
        ListView install = pageList(videos, 0, 2);
        assertEquals("滤芯更换演示", text(row(install, 1), R.id.tv_vedio_title));
        // Video rows use their own read mark id, vedio_read, not content_read.
        assertTrue(readMark(row(install, 2), R.id.vedio_read));
        tapRow(install, 1);
        assertEquals("2102", next(VedioDetailActivity.class).getIntent().getStringExtra("key"));
    }

    @Test
    public void articleIsLikedAndUnliked() {
        Vedio_CourseActivity courses = openCourses("13800000001", R.id.home_study);
        ListView list = pageList(innerPager(courses.findViewById(R.id.order_vp), 0), 0, 2);
        // 净水器工作原理: 3 likes, not by this member
        tap(row(list, 2).findViewById(R.id.line_dz), "点赞成功");
        // tap waits for the toast named with it, and each row is fetched again from the adapter,
        // so the icon and count reflect the updated data: 3 likes become 4.
        assertTrue(liked(row(list, 2)));
        assertEquals("4", text(row(list, 2), R.id.tv_dz_number));
        // One likes row is added with Type "0" for an article and LikeNum rises from 3 to 4; the
        // second tap removes that row and brings LikeNum back to 3.
        assertTrue(marked("likes", "101", "0", "2001"));
        assertEquals(4, record("courses", "2001").get("LikeNum").getAsInt());

        tap(row(list, 2).findViewById(R.id.line_dz), "取消点赞成功");
        assertFalse(liked(row(list, 2)));
        assertEquals("3", text(row(list, 2), R.id.tv_dz_number));
        assertFalse(marked("likes", "101", "0", "2001"));
        assertEquals(3, record("courses", "2001").get("LikeNum").getAsInt());
    }

    @Test
    public void coursesAreSearchedByKeyword() {
        Vedio_CourseActivity courses = openCourses("13800000001", R.id.home_vedio);
        // On the course screen the action_addtalk id opens the search screen, which gets 73 as its
        // "category" int extra.
        tap(courses, R.id.action_addtalk);
        SerachCourseAct search = next(SerachCourseAct.class);
        assertEquals(73, search.getIntent().getIntExtra("category", 0));
        EditText keyword = search.findViewById(R.id.edt_sreach);
        keyword.setText("演示");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would; results arrive later, hence waitForRows.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = search.findViewById(R.id.lv_vedio);
        waitForRows(list, 2);
        assertEquals("滤芯更换演示", text(row(list, 1), R.id.tv_vedio_title));
        assertEquals("厨下净水器安装演示", text(row(list, 2), R.id.tv_vedio_title));
        tapRow(list, 1);
        assertEquals("2102", next(VedioDetailActivity.class).getIntent().getStringExtra("key"));

        keyword.setText("保温");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match leaves zero rows, and the list is hidden rather than shown
        // empty.
        waitForRows(list, 0);
        assertEquals(View.GONE, list.getVisibility());
        tap(search, R.id.btn_calcel);
        // The cancel button finishes the search screen.
        assertTrue(search.isFinishing());
    }
}
