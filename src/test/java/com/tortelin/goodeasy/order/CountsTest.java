/*
 * Checks the order-count badges on each role's "me" page, logging in as each role in turn. An
 * empty badge means the count is hidden.
 */
package com.tortelin.goodeasy.order;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.tortelin.goodeasy.R;

import org.junit.Test;

/** The order counts of each role's "me" page (GetInfoCount). */
public class CountsTest extends OrderJob {

    @Test
    public void eachRolesPageCountsItsOrders() {
        Fragment guide = me(GUIDE);
        // Once one badge holds its value the page's counts have arrived, so the second badge is
        // read without waiting.
        waitUntil(() -> badge(guide, R.id.sales_no_installer).equals("2"));
        assertEquals("1", badge(guide, R.id.sales_yijiedan));

        // From here each role logs in as if on a separate phone, after the guide.
        Fragment distributor = meOnOwnPhone(DISTRIBUTOR);
        waitUntil(() -> badge(distributor, R.id.fxs_no_installer).equals("1"));
        // The distributor has one order waiting and none taken, so that badge stays hidden.
        assertEquals("", badge(distributor, R.id.fxs_yijiedan));

        Fragment installer = meOnOwnPhone(INSTALLER);
        waitUntil(() -> badge(installer, R.id.install_jiedan).equals("1"));
        assertEquals("1", badge(installer, R.id.install_cancle));

        Fragment dealer = meOnOwnPhone(DEALER);
        waitUntil(() -> badge(dealer, R.id.dealer_no_installer).equals("1"));
        assertEquals("1", badge(dealer, R.id.dealer_yijiedan));
    }
}
