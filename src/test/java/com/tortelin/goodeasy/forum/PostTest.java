/*
 * Covers a post page read by the shop guide (member 13800000001): reading the post and its
 * threaded comments, posting a comment or a reply, and deleting one's own. Each test opens the
 * forum, taps the newest post and waits for its comments. Comments are read through an
 * ExpandableListView adapter, where groups are top-level comments and children are replies. Small
 * helpers build group and child views and tap them by flat position. After each UI step, the
 * server's comments array and the post record are checked for what that step should have stored or
 * removed.
 */
package com.tortelin.goodeasy.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.ForumActivity;
import com.tortelin.goodeasy.ui.activity.HotPostActivity;
import com.tortelin.goodeasy.ui.activity.SlidePagerActivity;
import com.tortelin.goodeasy.ui.adapter.HotPostDetailAdapter;
import com.tortelin.goodeasy.view.XListView;

import org.junit.Test;

/**
 * On the post 展会现场分享 (by 王经销, two photos; comments: 张导购's 有没有价格表, and 李分销's
 * 新款的外观好看多了 with the replies 张导购 → 李分销 and 王经销 → 张导购), read by 张导购:
 * read a post, comment or reply, delete one's own comment or reply.
 */
public class PostTest extends ForumJob {

    /** Start → log in as the shop guide → 论坛 → the newest post. */
    private static HotPostActivity openPost() {
        // Opens the forum as member 13800000001, the shop guide, who is the reader in every test
        // here.
        ForumActivity forum = ForumTest.openForum("13800000001");
        return openFirstPost(forum);
    }

    private static HotPostActivity openFirstPost(ForumActivity forum) {
        XListView list = forum.findViewById(R.id.lv_forum);
        // Waits for a full first page of 10 posts, then taps flat position 1, the newest post.
        waitForRows(list, 10);
        tapRow(list, 1);
        HotPostActivity post = next(HotPostActivity.class);
        // Comments arrive after the screen opens; without this wait the adapter could still report
        // no groups.
        waitUntil(() -> comments(post).getGroupCount() > 0);
        return post;
    }

    private static HotPostDetailAdapter comments(HotPostActivity post) {
        // Fetches the adapter on every call, so code after a post or delete sees the list's
        // current adapter.
        return (HotPostDetailAdapter) list(post).getExpandableListAdapter();
    }

    private static ExpandableListView list(HotPostActivity post) {
        return post.findViewById(R.id.lv_hot);
    }

    private static View group(HotPostActivity post, int g) {
        // Passing no convertView makes the adapter inflate and bind a fresh view each time, so the
        // result reflects current data.
        return comments(post).getGroupView(g, true, null, list(post));
    }

    private static View reply(HotPostActivity post, int g, int c) {
        return comments(post).getChildView(g, c, false, null, list(post));
    }

    private static void tapGroup(HotPostActivity post, int g) {
        // tapRow needs a flat position, and that depends on which groups are expanded; the packed
        // group position is converted on each tap for that reason.
        tapRow(list(post), list(post).getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)));
    }

    private static void tapReply(HotPostActivity post, int g, int c) {
        tapRow(list(post), list(post).getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)));
    }

    private static JsonObject comment(String content) {
        // Searches the server's comments linearly and returns the first exact Content match, or
        // null when none matches; assertNull relies on that null to prove a deletion.
        for (JsonElement e : server.state().getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("Content").getAsString().equals(content)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void postIsReadWithCommentsAndPhotos() {
        HotPostActivity post = openPost();
        assertEquals("王经销", text(post.getWindow().getDecorView(), R.id.hot_name));
        assertEquals("2024-04-12", text(post.getWindow().getDecorView(), R.id.hot_time));
        assertEquals("今年展会的新品很多，拍了几张照片给大家看看。", text(post.getWindow().getDecorView(), R.id.hot_content));
        // The count shows 2 although the post has two comments plus two replies: CommentNum counts
        // top-level comments only.
        assertEquals("2", text(post.getWindow().getDecorView(), R.id.hot_comment_num));

        assertEquals(2, comments(post).getGroupCount());
        assertEquals("有没有价格表", text(group(post, 0), R.id.item_content));
        assertEquals("李分销", text(group(post, 1), R.id.item_name));
        assertEquals(2, comments(post).getChildrenCount(1));
        assertEquals("同感，客户也喜欢", text(reply(post, 1, 0), R.id.content));
        assertEquals("李分销", text(reply(post, 1, 0), R.id.parent_name));
        assertEquals("王经销", text(reply(post, 1, 1), R.id.name));
        assertEquals("张导购", text(reply(post, 1, 1), R.id.parent_name));

        GridView photos = post.findViewById(R.id.head_hot_image);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(2, photos.getAdapter().getCount());
        // Clicking the second photo opens the slide pager on it, so the indicator reads 2/2.
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.hot_image).performClick();
        SlidePagerActivity slides = next(SlidePagerActivity.class);
        assertEquals("2/2", ((TextView) slides.findViewById(R.id.tv_indicator)).getText().toString());
    }

    @Test
    public void commentAndReplyArePosted() {
        HotPostActivity post = openPost();
        tap(post, R.id.hot_reply_btn);
        assertEquals(View.VISIBLE, post.findViewById(R.id.linear_comment).getVisibility());
        // An empty submission is refused with 评论不能为空, and the lookup below confirms that no empty
        // comment reached the server.
        tap(post, R.id.hot_submit_btn, "评论不能为空");
        assertNull(comment(""));
        type(post, R.id.hot_et_content, "价格表已经发到群里了");
        tap(post, R.id.hot_submit_btn, "评论成功");
        assertEquals(View.GONE, post.findViewById(R.id.linear_comment).getVisibility());
        assertEquals(3, comments(post).getGroupCount());
        // The new comment shows up as group 0 (newest first), which pushes the other commenter's
        // comment from group 1 to group 2.
        assertEquals("价格表已经发到群里了", text(group(post, 0), R.id.item_content));
        assertTrue(list(post).isGroupExpanded(2)); // 李分销's comment still shows its replies
        // A top-level comment is stored with no parent comment id.
        assertEquals("", comment("价格表已经发到群里了").get("ParentCommentId").getAsString());
        // CommentNum goes from 2 to 3 for the new top-level comment.
        assertEquals(3, record("posts", "1012").get("CommentNum").getAsInt());

        // Tapping a comment that is not one's own opens the input as a reply to that comment.
        tapGroup(post, 2); // 李分销's comment
        type(post, R.id.hot_et_content, "外观确实更简洁");
        tap(post, R.id.hot_submit_btn, "评论成功");
        assertEquals(3, comments(post).getChildrenCount(2));
        assertEquals("外观确实更简洁", text(reply(post, 2, 2), R.id.content));
        assertEquals("李分销", text(reply(post, 2, 2), R.id.parent_name));
        // The reply's parent is the tapped comment's id, 7001.
        assertEquals("7001", comment("外观确实更简洁").get("ParentCommentId").getAsString());
        // CommentNum stays at 3, because replies do not count toward it.
        assertEquals(3, record("posts", "1012").get("CommentNum").getAsInt());
    }

    @Test
    public void ownCommentAndReplyAreDeleted() {
        HotPostActivity post = openPost();
        // The delete buttons show only on the reader's own entries: group 0 and reply (1,0) are
        // the guide's, while group 1 and reply (1,1) are not.
        assertEquals(View.VISIBLE, group(post, 0).findViewById(R.id.hot_delete_btn).getVisibility());
        assertEquals(View.GONE, group(post, 1).findViewById(R.id.hot_delete_btn).getVisibility());
        assertEquals(View.VISIBLE, reply(post, 1, 0).findViewById(R.id.comment_delete_btn).getVisibility());
        assertEquals(View.GONE, reply(post, 1, 1).findViewById(R.id.comment_delete_btn).getVisibility());

        tap(reply(post, 1, 0).findViewById(R.id.comment_delete_btn), "删除评论");
        // Group 1's replies drop from 2 to 1, because the reply answering the deleted one is
        // removed with it.
        assertEquals(1, comments(post).getChildrenCount(1));
        assertNull(comment("同感，客户也喜欢"));
        assertNull(comment("下个月门店就能到货")); // the reply to it goes with it

        tap(group(post, 0).findViewById(R.id.hot_delete_btn), "删除评论");
        assertEquals(1, comments(post).getGroupCount());
        assertEquals("李分销", text(group(post, 0), R.id.item_name));
        assertNull(comment("有没有价格表"));
        // CommentNum goes from 2 to 1: removing the top-level comment counts, while the earlier
        // reply deletion did not.
        assertEquals(1, record("posts", "1012").get("CommentNum").getAsInt());
    }

    /** A reply to a reply stays in the thread it answers, and the next load nests it there. */
    @Test
    public void replyLandsUnderTheCommentItAnswers() {
        // Keeps the forum activity so the same post can be opened again at the end.
        ForumActivity forum = ForumTest.openForum("13800000001");
        HotPostActivity post = openFirstPost(forum);
        tapGroup(post, 0); // one's own comment: no reply to oneself
        assertEquals(View.GONE, post.findViewById(R.id.linear_comment).getVisibility());

        // Replying to a reply rather than to a top-level comment.
        tapReply(post, 1, 1); // 王经销's reply
        assertEquals(View.VISIBLE, post.findViewById(R.id.linear_comment).getVisibility());
        type(post, R.id.hot_et_content, "几号到货？");
        tap(post, R.id.hot_submit_btn, "评论成功");
        assertEquals(3, comments(post).getChildrenCount(1));
        assertEquals("几号到货？", text(reply(post, 1, 2), R.id.content));
        assertEquals("王经销", text(reply(post, 1, 2), R.id.parent_name));
        // The stored parent is the tapped reply (7003), not its thread's comment 7001, yet the new
        // row appears as child 2 of group 1.
        assertEquals("7003", comment("几号到货？").get("ParentCommentId").getAsString());

        post.finish();
        // Reopening from the same forum reloads the comments from the server, which shows that the
        // nesting comes from the stored data and not from the earlier in-memory insert.
        HotPostActivity again = openFirstPost(forum);
        assertEquals(3, comments(again).getChildrenCount(1));
        assertEquals("几号到货？", text(reply(again, 1, 2), R.id.content));
        assertEquals("王经销", text(reply(again, 1, 2), R.id.parent_name));
    }
}
