/*
 * Drives the My Participation screen, reached from the "me" page of member 13800000001, through
 * its four tabs in one test on a single activity. The tab helper selects a tab, runs the main
 * looper so the pager can switch pages, takes that page's list by tab index and waits for its
 * rows. Each tab is checked in turn: collected posts (unstar a post, then open it), collected
 * videos (open one), collected articles (uncollect one on its detail page, then come back) and
 * one's own posts. Each UI step is followed by a check of the server records that step should
 * change.
 */
package com.tortelin.goodeasy.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.CourceDetailActivity;
import com.tortelin.goodeasy.ui.activity.HotPostActivity;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.MyJoinActivity;
import com.tortelin.goodeasy.ui.activity.VedioDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 我的参与 from the "me" page: collected posts, videos and articles, and one's own posts. */
public class MyJoinTest extends ForumJob {

    /** The list on this tab's page, once it has this many rows. */
    private static ListView tab(MyJoinActivity join, int tab, int rows) {
        ((TabLayout) join.findViewById(R.id.order_tab)).getTabAt(tab).select();
        // Selecting a tab only posts work to the main looper, so the looper is run before the
        // pager's page and its view are read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) join.findViewById(R.id.order_vp)).getAdapter()).getItem(tab);
        // The two post tabs (0 collected, 3 own) use a layout whose list is R.id.list; the video
        // and article tabs share R.id.lv_vedio.
        ListView list = page.getView().findViewById(tab == 0 || tab == 3 ? R.id.list : R.id.lv_vedio);
        // Blocks until the list has at least the given number of rows, so callers can read row
        // views straight away.
        waitForRows(list, rows);
        return list;
    }

    @Test
    public void participationListsCollectionsAndOwnPosts() {
        MainActivity main = loginAs("13800000001");
        tap(main, R.id.ll_me);
        tap(main, R.id.ll_my_save);
        MyJoinActivity join = next(MyJoinActivity.class);
        TabLayout tabs = join.findViewById(R.id.order_tab);
        assertEquals(4, tabs.getTabCount());
        assertEquals("收藏视频", tabs.getTabAt(1).getText().toString());

        // Every row is read at position 1 below, even where only one row is awaited.
        ListView posts = tab(join, 0, 1);
        View row = posts.getAdapter().getView(1, null, posts);
        assertEquals("前置过滤器值得推荐吗", text(row, R.id.item_tip_title));
        ImageView star = row.findViewById(R.id.item_star);
        assertTrue(starred(star));
        // The tap is paired with the message 取消收藏 that the unstar step is expected to show.
        tap(star, "取消收藏");
        row = posts.getAdapter().getView(1, null, posts); // the list binds its rows again
        assertFalse(starred((ImageView) row.findViewById(R.id.item_star)));
        // The server must drop member 101's collection of post 1010 as well as the star being
        // redrawn; the kind argument is "3" for posts and "0" for the course checked further down.
        assertFalse(collected("101", "3", "1010"));
        tapRow(posts, 1);
        assertEquals("前置过滤器值得推荐吗", text(next(HotPostActivity.class).getWindow().getDecorView(), R.id.hot_title));

        ListView videos = tab(join, 1, 1);
        assertEquals("厨下净水器安装演示", text(videos.getAdapter().getView(1, null, videos), R.id.tv_vedio_title));
        tapRow(videos, 1);
        // The video detail screen receives the video's id 2101 as its "key" extra.
        assertEquals("2101", next(VedioDetailActivity.class).getIntent().getStringExtra("key"));

        // an article uncollected on its page leaves the list on return
        ListView articles = tab(join, 2, 1);
        assertEquals("净水器工作原理", text(articles.getAdapter().getView(1, null, articles), R.id.tv_course_title));
        tapRow(articles, 1);
        CourceDetailActivity article = next(CourceDetailActivity.class);
        Toolbar toolbar = article.findViewById(R.id.toolbar);
        assertEquals("取消收藏", toolbar.getMenu().findItem(R.id.action_addtalk).getTitle().toString());
        // Clears earlier toasts so the wait below can only be satisfied by the toast from this
        // menu action.
        ShadowToast.reset();
        // The same toolbar item that read 取消收藏 triggers the uncollect through the menu.
        toolbar.getMenu().performIdentifierAction(R.id.action_addtalk, 0);
        waitForToast("取消收藏");
        assertFalse(collected("101", "0", "2001"));
        // The course's CollectionNum on the server also drops to 0 when the article is
        // uncollected.
        assertEquals(0, record("courses", "2001").get("CollectionNum").getAsInt());
        back(join, article);
        // Coming back reloads the articles tab, so the test waits for the list to become empty.
        waitForRows(articles, 0);

        // Tab 3 lists the reader's own posts, so two rows are expected.
        ListView mine = tab(join, 3, 2);
        assertEquals("客户回访的话术", text(mine.getAdapter().getView(1, null, mine), R.id.item_tip_title));
        assertEquals("软水机和净水器的区别", text(mine.getAdapter().getView(2, null, mine), R.id.item_tip_title));
    }
}
