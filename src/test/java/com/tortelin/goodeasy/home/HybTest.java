/*
 * Checks the HYB dashboard for member 13800000002 after the server's points change mid-session,
 * then taps each of its six entries. The member record is changed after login, so the new figures
 * can only appear if opening the tab fetches them again. Entries and expected screens are kept in
 * two parallel arrays that are walked together.
 */
package com.tortelin.goodeasy.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.CalendarActivity;
import com.tortelin.goodeasy.ui.activity.CommunicationsActivity;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.PostActivity;
import com.tortelin.goodeasy.ui.activity.ProductListActivity;
import com.tortelin.goodeasy.ui.activity.RankingActivity;
import com.tortelin.goodeasy.ui.activity.Vedio_CourseActivity;
import com.tortelin.goodeasy.ui.frag.HYBFragment;

import org.junit.Test;

/** The HYB dashboard: the member's points and ranking as the server has them now, and its entries. */
public class HybTest extends HomeJob {

    /**
     * Reads a TextView of the fragment's view as a plain string.
     */
    private static String text(HYBFragment hyb, int id) {
        return ((TextView) hyb.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMembersPointsAndOpensItsEntries() {
        MainActivity main = loginAs("13800000002");
        // points earned since this login (e.g. on another phone)
        member("102").addProperty("Integral", 600);
        member("102").addProperty("StudyIntegral", 70);

        tap(main, R.id.ll_home_hyb);
        HYBFragment hyb = shown(main, HYBFragment.class);
        // Waits for that fetch, which is signalled by the total changing to 600.
        waitUntil(() -> text(hyb, R.id.hyb_integral).equals("600"));
        assertEquals("70分", text(hyb, R.id.hyb_study_integral));
        assertEquals("240分", text(hyb, R.id.hyb_commodity_integral));
        // now above the dealer's 560
        assertEquals("第1名", text(hyb, R.id.hyg_ranking));
        // The fetched total is also written into the saved user prefs.
        assertEquals("600", userPref("Integral"));

        int[] entries = {R.id.btn_rank, R.id.ll_communication, R.id.ll_messageshare, R.id.ll_signlist,
                R.id.products_all, R.id.study_course};
        Class<?>[] screens = {RankingActivity.class, CommunicationsActivity.class, PostActivity.class,
                CalendarActivity.class, ProductListActivity.class, Vedio_CourseActivity.class};
        // Index i of entries must match index i of screens; started() checks them pair by pair in
        // this order.
        for (int i = 0; i < entries.length; i++) {
            tap(hyb, entries[i]);
            started(screens[i].asSubclass(Activity.class));
        }
    }
}
