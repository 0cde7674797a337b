/*
 * Checks Home's hot-topic block for the shop guide: one tab per server topic, each tab a pager
 * page with a list of that topic's posts. The topic-page helper reaches a page's ListView through
 * the pager's FragmentPagerAdapter and waits until the list has an adapter. The test stars a post
 * and checks both the redrawn row and the server's collection records, then switches tabs and
 * opens a post from the second topic.
 */
package com.tortelin.goodeasy.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.HotPostActivity;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.view.CustomViewpager;

import org.junit.Test;

/** Home's hot topics: a tab per topic, its four newest posts, the star on each. */
public class TopicTest extends ForumJob {

    /** The posts list on the page of this topic tab. */
    private static ListView topicPage(MainActivity main, int tab) {
        CustomViewpager pager = main.findViewById(R.id.vp_topic);
        // Reads the list from the fragment's view, so that fragment must already have a view.
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.lv_home);
        // The adapter is only set once the topic's posts are loaded; reading it earlier would give
        // null.
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void hotTopicsShowFourPostsEach() {
        MainActivity main = loginAs("13800000001");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ctab_class)).getChildAt(0);
        // Tab views are added under the strip's first child after the topics arrive; three are
        // expected.
        waitUntil(() -> tabs.getChildCount() == 3);
        assertEquals("产品交流", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("安装经验", ((TextView) tabs.getChildAt(1)).getText().toString());

        ListView products = topicPage(main, 0);
        assertEquals(4, products.getAdapter().getCount()); // of the topic's six posts
        assertEquals("展会现场分享", text(products.getAdapter().getView(0, null, products), R.id.item_tip_title));
        // Position 3 is the last of the four rows shown.
        assertEquals("RO 膜的脱盐率怎么看", text(products.getAdapter().getView(3, null, products), R.id.item_tip_title));

        View row = products.getAdapter().getView(1, null, products); // 售后上门要带哪些工具
        ImageView star = row.findViewById(R.id.item_star);
        assertFalse(starred(star));
        // Starring an unstarred post is expected to answer with 收藏成功.
        tap(star, "收藏成功");
        row = products.getAdapter().getView(1, null, products); // the list binds its rows again
        assertTrue(starred((ImageView) row.findViewById(R.id.item_star)));
        // The row's collect count is now 1, and the server's CollectionNum for post 1011 matches
        // it below.
        assertEquals("1", text(row, R.id.item_tip_collect_num));
        assertTrue(collected("101", "3", "1011"));
        assertEquals(1, record("posts", "1011").get("CollectionNum").getAsInt());

        // Clicking a tab title moves the pager, which the current-item check confirms.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((CustomViewpager) main.findViewById(R.id.vp_topic)).getCurrentItem());
        ListView install = topicPage(main, 1);
        // This topic has three posts, so its list shows three rows.
        assertEquals(3, install.getAdapter().getCount());
        tapRow(install, 0);
        HotPostActivity post = next(HotPostActivity.class);
        assertEquals("厨下空间太小放不下主机", text(post.getWindow().getDecorView(), R.id.hot_title));
    }
}
