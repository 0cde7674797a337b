package com.tortelin.goodeasy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.tortelin.goodeasy.JobTest;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps of the main-screen jobs, done as a user would (the common ones are in JobTest). */
abstract class HomeJob extends JobTest {

    /** The fragment the main screen shows now; fails unless it is of this kind. */
    static <T extends Fragment> T shown(MainActivity main, Class<T> kind) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.id_content && !f.isHidden()) {
                visible = f;
            }
        }
        assertTrue("shown: " + visible, kind.isInstance(visible));
        return kind.cast(visible);
    }

    /** Logs in as another member, on that member's own phone (where nobody is logged in yet). */
    static MainActivity loginOnOwnPhone(String phone) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().clear().commit();
        return loginAs(phone);
    }

    /** Waits until the app starts a screen, checks that it is this one and returns its intent. */
    static Intent started(Class<? extends Activity> screen) {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The app's own confirm dialog (view.AlertDialog) is up with this message: taps this button. */
    static void answer(String message, String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        TextView pos = dialog.findViewById(R.id.btn_pos);
        TextView neg = dialog.findViewById(R.id.btn_neg);
        (button.equals(pos.getText().toString()) ? pos : neg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alias the push SDK (stand-in) holds for this install, or null. */
    static String pushAlias() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("cn.jpush.android.stub", 0)
                .getString("alias", null);
    }
}
