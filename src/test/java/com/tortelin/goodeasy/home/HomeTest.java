/*
 * Checks the Home dashboard's entries and the brand pages it opens. Each test logs in, finds the
 * Home fragment, taps an entry and checks which screen starts. Some steps read only the started
 * intent, while others follow into the new activity to check its tab or page. The role-based test
 * logs in as three members in turn, clearing the saved login before each later one.
 */
package com.tortelin.goodeasy.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.ForumActivity;
import com.tortelin.goodeasy.ui.activity.GoodEasyDetailActivity;
import com.tortelin.goodeasy.ui.activity.IntegrationShopAct;
import com.tortelin.goodeasy.ui.activity.JXSMessageActivity;
import com.tortelin.goodeasy.ui.activity.MessageActivity;
import com.tortelin.goodeasy.ui.activity.ProductListActivity;
import com.tortelin.goodeasy.ui.activity.SystemMessageActivity;
import com.tortelin.goodeasy.ui.activity.Vedio_CourseActivity;
import com.tortelin.goodeasy.ui.frag.HomeFragment;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.view.marqueen.MarqueeView;

import org.junit.Test;

/** The Home dashboard and its entries, the brand web pages it opens. */
public class HomeTest extends HomeJob {

    /**
     * Taps a course entry, follows into the course screen and returns its pager's open tab: the
     * study entry opens on tab 0 and the video entry on tab 1.
     */
    private static int courseTab(HomeFragment home, int entry) {
        tap(home, entry);
        Vedio_CourseActivity courses = follow(Vedio_CourseActivity.class);
        return ((ViewPager) courses.findViewById(R.id.order_vp)).getCurrentItem();
    }

    @Test
    public void entriesOpenTheirScreens() {
        HomeFragment home = shown(loginAs("13800000001"), HomeFragment.class);
        MarqueeView notices = home.getView().findViewById(R.id.mqv_content);
        // The marquee is filled with two notices once they load.
        waitUntil(() -> notices.getChildCount() == 2);
        assertEquals("五月门店促销：指定型号满3000元送安装", ((TextView) notices.getChildAt(0)).getText().toString());
        notices.getChildAt(0).performClick();
        started(SystemMessageActivity.class);

        assertEquals(0, courseTab(home, R.id.home_study));
        assertEquals(1, courseTab(home, R.id.home_vedio));
        tap(home, R.id.home_product);
        started(ProductListActivity.class);
        tap(home, R.id.ll_home_forum);
        started(ForumActivity.class);
        tap(home, R.id.jifen);
        started(IntegrationShopAct.class);
    }

    @Test
    public void messageIconOpensTheScreenOfTheRole() {
        tap(shown(loginAs("13800000001"), HomeFragment.class), R.id.home_message);
        started(SystemMessageActivity.class);
        // Member 13800000003's message icon opens JXSMessageActivity, while member 13800000004's
        // opens MessageActivity.
        tap(shown(loginOnOwnPhone("13800000003"), HomeFragment.class), R.id.home_message);
        follow(JXSMessageActivity.class);
        // a fresh start: no counts fetched yet in this process
        MyConst.contentBean = null;
        tap(shown(loginOnOwnPhone("13800000004"), HomeFragment.class), R.id.home_message);
        follow(MessageActivity.class);
    }

    @Test
    public void brandEntriesOpenTheirWebPages() {
        HomeFragment home = shown(loginAs("13800000002"), HomeFragment.class);
        int[] entries = {R.id.home_advantage, R.id.home_about, R.id.home_culture, R.id.home_honor};
        String[] titles = {"品牌优势", "关于我们", "企业文化", "企业荣誉"};
        for (int i = 0; i < entries.length; i++) {
            tap(home, entries[i]);
            GoodEasyDetailActivity page = follow(GoodEasyDetailActivity.class);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
            WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.good_webview)).getChildAt(0);
            // Entry i loads the brand page with id i + 1, so the fourth entry, 企业荣誉, loads id 4.
            assertEquals("http://app.forum-shop.example/Home/Page?id=" + (i + 1), shadowOf(web).getLastLoadedUrl());
        }
    }
}
