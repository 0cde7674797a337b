package com.tortelin.goodeasy.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.JobTest;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.Vedio_CourseActivity;
import com.tortelin.goodeasy.ui.frag.HYBFragment;
import com.tortelin.goodeasy.view.SlidingTabLayout;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** Steps of the course jobs, done as a user would (the common ones are in JobTest). */
@Config(shadows = CourseJob.Page.class)
abstract class CourseJob extends JobTest {

    /** A web page as tall as this (in px, at scale 1); the stand-in web view has no page of its own. */
    @Implements(android.webkit.WebView.class)
    public static class Page extends ShadowWebView {
        static final int HEIGHT = 3000;

        @Implementation
        protected int getContentHeight() {
            return HEIGHT;
        }

        @Implementation
        protected float getScale() {
            return 1f;
        }
    }

    /** Start → log in → Home's 课程学习 (or 视频教程). */
    static Vedio_CourseActivity openCourses(String phone, int entry) {
        tap(loginAs(phone), entry);
        return next(Vedio_CourseActivity.class);
    }

    /** The HYB page the main screen shows. */
    static HYBFragment hyb(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HYBFragment && !f.isHidden()) {
                return (HYBFragment) f;
            }
        }
        throw new AssertionError("HYB is not shown");
    }

    /** The list of page `page` of a pager whose pages are fragments, once it shows this many rows. */
    static ListView pageList(ViewPager pager, int page, int rows) {
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        waitUntil(() -> f.getView() != null);
        ListView list = f.getView().findViewById(R.id.lv_vedio);
        waitForRows(list, rows);
        return list;
    }

    /** The page fragment's own pager (a course/video tab holds one page per category). */
    static ViewPager innerPager(ViewPager pager, int page) {
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        waitUntil(() -> f.getView() != null && ((ViewPager) f.getView().findViewById(R.id.order_vp)).getAdapter() != null);
        return f.getView().findViewById(R.id.order_vp);
    }

    /** The titles of a tab strip. */
    static String tabs(SlidingTabLayout strip) {
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            s.append(i == 0 ? "" : ",").append(((TextView) tabs.getChildAt(i)).getText());
        }
        return s.toString();
    }

    /** Taps the tab with this title. */
    static void tapTab(SlidingTabLayout strip, String title) {
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) {
                tabs.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title + " in " + tabs(strip));
    }

    /** Row `position` as the list draws it now. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Whether the row shows the read mark. */
    static boolean readMark(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Whether the row's like icon is the liked one. */
    static boolean liked(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img_dz)).getBackground()).getCreatedFromResId() == R.mipmap.ic_dianzan;
    }

    /** The page of a detail screen's web view finishes loading. */
    static android.webkit.WebView loadPage(Activity detail) {
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) detail.findViewById(R.id.webview)).getChildAt(0);
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        String url = shadowOf(page).getLastLoadedUrl();
        client.onPageStarted(page, url, null);
        client.onPageFinished(page, url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    /** The title of the detail screen's collect menu item. */
    static String collectTitle(Activity detail) {
        return ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_addtalk).getTitle().toString();
    }

    /** Scrolls the article's page to its very end. */
    static void readToTheEnd(Activity article, android.webkit.WebView page) {
        ShadowToast.reset();
        page.scrollTo(0, Page.HEIGHT - article.findViewById(R.id.webview).getHeight());
    }

    /** Taps the collect menu item and waits for its toast. */
    static void collect(Activity detail, String toast) {
        ShadowToast.reset();
        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_addtalk, 0);
        waitForToast(toast);
    }


    /** A record of a seed section by Id. */
    static JsonObject record(String section, String id) {
        for (JsonElement e : server.state().getAsJsonArray(section)) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + section + " " + id);
    }

    /** Whether the section ("likes", "reads", "collections") has this member's row for the course. */
    static boolean marked(String section, String memberId, String type, String key) {
        for (JsonElement e : server.state().getAsJsonArray(section)) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("MemberId").getAsString().equals(memberId) && c.get("Type").getAsString().equals(type)
                    && c.get("ForeignKey").getAsString().equals(key)) {
                return true;
            }
        }
        return false;
    }

    /** The member's points (Integral) and study points (StudyIntegral) as the server holds them. */
    static void assertPoints(String memberId, int integral, int study) {
        assertEquals(integral, record("members", memberId).get("Integral").getAsInt());
        assertEquals(study, record("members", memberId).get("StudyIntegral").getAsInt());
    }
}
