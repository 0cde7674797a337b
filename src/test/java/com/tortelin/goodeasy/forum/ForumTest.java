/*
 * Drives the forum from the home screen and checks paging and post collection against the server
 * state. The list loads ten posts first and two more on loadMore, newest first, and the footer is
 * hidden once the second page is in. Collection is toggled from the list's star and from the post
 * screen's header star, and each change has to show in both places and in the collections and
 * posts sections.
 */
package com.tortelin.goodeasy.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.PostListBean;
import com.tortelin.goodeasy.ui.activity.ForumActivity;
import com.tortelin.goodeasy.ui.activity.HotPostActivity;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.PostActivity;
import com.tortelin.goodeasy.view.XListView;

import org.junit.Test;

/** From Home's 论坛 entry: browse the forum, collect / uncollect a post. */
public class ForumTest extends ForumJob {

    /** Start → log in → Home's 论坛. */
    static ForumActivity openForum(String phone) {
        MainActivity main = loginAs(phone);
        tap(main, R.id.ll_home_forum);
        return next(ForumActivity.class);
    }

    @Test
    public void postsArePagedNewestFirst() {
        ForumActivity forum = openForum("13800000001");
        XListView list = forum.findViewById(R.id.lv_forum);
        // The first page holds ten posts, and its rows start at position 1 of the adapter.
        waitForRows(list, 10);
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("展会现场分享", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
        // Row 1 is the newest post, which shows posts are listed newest first.
        assertEquals("2024-04-12", ((TextView) first.findViewById(R.id.item_time)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.item_collect_num)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.item_comment_num)).getText().toString());

        // loadMore asks for the next page; two more rows arrive, making 12, and item 12 is the
        // oldest post.
        loadMore(list);
        waitForRows(list, 12);
        assertEquals("新款净水器滤芯多久换一次",
                ((PostListBean.ContentBean) list.getAdapter().getItem(12)).getTitle());
        // The second page brought only 2 posts, and the footer's content is hidden after it.
        assertEquals(View.GONE, forum.findViewById(R.id.xlistview_footer_content).getVisibility());

        tapRow(list, 1);
        HotPostActivity post = next(HotPostActivity.class);
        assertEquals("展会现场分享", ((TextView) post.findViewById(R.id.hot_title)).getText().toString());

        tap(forum, R.id.home_message);
        next(PostActivity.class);
    }

    @Test
    public void postIsCollectedAndUncollected() {
        ForumActivity forum = openForum("13800000001");
        XListView list = forum.findViewById(R.id.lv_forum);
        waitForRows(list, 10);
        View row = list.getAdapter().getView(1, null, list); // 展会现场分享, collected once
        ImageView star = row.findViewById(R.id.home_star);
        assertFalse(starred(star));
        // Tapping the list star collects post 1012 and waits for the toast; its count goes from 1
        // to 2 and a collections row of Type "3" is added.
        tap(star, "收藏成功");
        row = list.getAdapter().getView(1, null, list); // the list binds its rows again
        assertTrue(starred((ImageView) row.findViewById(R.id.home_star)));
        assertEquals("2", text(row, R.id.item_collect_num));
        assertTrue(collected("101", "3", "1012"));
        assertEquals(2, record("posts", "1012").get("CollectionNum").getAsInt());

        tapRow(list, 1);
        HotPostActivity post = next(HotPostActivity.class);
        ImageView headerStar = post.findViewById(R.id.home_star1);
        assertTrue(starred(headerStar));
        // The collect count is looked up in the whole window, so it is found wherever the post
        // screen places it.
        assertEquals("2", text(post.getWindow().getDecorView(), R.id.hot_collect_num));
        // The header star undoes the same collection: the count is back to 1 and the row is
        // removed.
        tap(headerStar, "取消收藏");
        assertFalse(starred(headerStar));
        assertEquals("1", text(post.getWindow().getDecorView(), R.id.hot_collect_num));
        assertFalse(collected("101", "3", "1012"));
        assertEquals(1, record("posts", "1012").get("CollectionNum").getAsInt());

        // After going back, the list row has to reflect the change made on the post screen:
        // unstarred, with 1.
        back(forum, post);
        row = list.getAdapter().getView(1, null, list);
        assertFalse(starred((ImageView) row.findViewById(R.id.home_star)));
        assertEquals("1", text(row, R.id.item_collect_num));
    }
}
