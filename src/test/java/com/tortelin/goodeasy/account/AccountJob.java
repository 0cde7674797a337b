package com.tortelin.goodeasy.account;

import android.app.Activity;

import com.tortelin.goodeasy.JobTest;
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
}
