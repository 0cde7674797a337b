package com.tortelin.goodeasy.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.PostListBean;
import com.tortelin.goodeasy.ui.activity.ForumActivity;
import com.tortelin.goodeasy.ui.activity.HotPostActivity;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.PostActivity;
import com.tortelin.goodeasy.view.XListView;

import org.junit.Test;

/** C1 browse the forum from Home's 论坛 entry. */
public class ForumTest extends ForumJob {

    static ForumActivity openForum(String phone) {
        MainActivity main = loginAs(phone);
        tap(main, R.id.ll_home_forum);
        return next(ForumActivity.class);
    }

    @Test
    public void postsArePagedNewestFirst() {
        ForumActivity forum = openForum("13800000001");
        XListView list = forum.findViewById(R.id.lv_forum);
        waitForRows(list, 10);
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("展会现场分享", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
        assertEquals("2024-04-12", ((TextView) first.findViewById(R.id.item_time)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.item_collect_num)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.item_comment_num)).getText().toString());

        loadMore(list);
        waitForRows(list, 12);
        assertEquals("新款净水器滤芯多久换一次",
                ((PostListBean.ContentBean) list.getAdapter().getItem(12)).getTitle());
        assertEquals(View.GONE, forum.findViewById(R.id.xlistview_footer_content).getVisibility());

        tapRow(list, 1);
        HotPostActivity post = next(HotPostActivity.class);
        assertEquals("展会现场分享", ((TextView) post.findViewById(R.id.hot_title)).getText().toString());

        tap(forum, R.id.home_message);
        next(PostActivity.class);
    }
}
