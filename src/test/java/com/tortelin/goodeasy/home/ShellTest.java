/*
 * Covers the main screen's bottom tab bar and the exit confirmation. Each test logs in as a
 * different member, and the phone number decides the starting fragment and whether the bar is
 * shown. The tab test checks that the home fragment is kept across tab switches. The back test
 * opens a second screen first, so it can check that confirming the exit finishes that screen too.
 */
package com.tortelin.goodeasy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.IntegrationShopAct;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.frag.HYBFragment;
import com.tortelin.goodeasy.ui.frag.HomeFragment;
import com.tortelin.goodeasy.ui.frag.MySaleFragemnt;

import org.junit.Test;

/** The bottom-tab shell (salesman mode hides the bar), leaving the app. */
public class ShellTest extends HomeJob {

    @Test
    public void tabsSwitchBetweenHomeHybAndMe() {
        // This member starts on HomeFragment, and that instance is kept for the identity check
        // further down.
        MainActivity main = loginAs("13800000001");
        HomeFragment home = shown(main, HomeFragment.class);
        tap(main, R.id.ll_home_hyb);
        HYBFragment hyb = shown(main, HYBFragment.class);
        tap(main, R.id.ll_me);
        shown(main, MySaleFragemnt.class);
        tap(main, R.id.ll_home);
        // assertEquals on the same object here means the home tab reuses its fragment instead of
        // making a new one.
        assertEquals(home, shown(main, HomeFragment.class));
        // the HYB tab is made anew on each visit, so its numbers are fresh
        tap(main, R.id.ll_home_hyb);
        assertNotSame(hyb, shown(main, HYBFragment.class));
        // For this member the bar stays visible after all the switching.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_tab).getVisibility());
    }

    @Test
    public void salesmanModeHidesTheTabBar() {
        // The 13800000005 login opens directly on MySaleFragemnt, with no tab tap needed.
        MainActivity main = loginAs("13800000005");
        MySaleFragemnt me = shown(main, MySaleFragemnt.class);
        assertEquals(View.GONE, main.findViewById(R.id.linear_tab).getVisibility());
        // In this mode the me fragment shows the ll_jxs_list entry, which the tab test never
        // checks.
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.ll_jxs_list).getVisibility());
    }

    @Test
    public void backAsksThenClosesEveryScreen() {
        MainActivity main = loginAs("13800000003");
        // The 积分 shop is opened from home so that a second activity is on the stack when the app
        // is left.
        tap(shown(main, HomeFragment.class), R.id.jifen);
        IntegrationShopAct shop = follow(IntegrationShopAct.class);

        // The first back press opens a confirmation; 取消 must leave the main screen running.
        main.onBackPressed();
        answer("退出当前的应用，确定退出？", "取消");
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // Confirming finishes both the main screen and the shop opened from it.
        answer("退出当前的应用，确定退出？", "确认退出");
        assertTrue(main.isFinishing());
        assertTrue(shop.isFinishing());
    }
}
