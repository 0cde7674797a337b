package com.tortelin.goodeasy.account;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.tortelin.goodeasy.JobTest;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.CityBean;
import com.tortelin.goodeasy.utils.MyConst;

/** Steps of the account jobs, done as a user would (the common ones are in JobTest). */
abstract class AccountJob extends JobTest {

    /** Taps the code button and returns the SMS code once it has been sent (the app keeps it in MyConst.code). */
    static String requestCode(Activity screen, int button) {
        MyConst.code = null;
        tap(screen, button);
        waitUntil(() -> MyConst.code != null);
        return MyConst.code;
    }

    /** Picks the row with this name in a region list once it has loaded. */
    static void pick(Activity picker, String name) {
        ListView list = picker.findViewById(R.id.lv_city);
        waitUntil(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CityBean.ContentEntity) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no region " + name);
    }
}
