package com.tortelin.goodeasy.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.order.OrderJob;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.frag.HomeFragment;

import org.robolectric.shadows.ShadowDialog;

/** Steps of the message jobs (the order steps are in OrderJob). */
abstract class MessageJob extends OrderJob {

    /** The Home page of the main screen, once its message count has come. */
    static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no Home page");
    }

    /** The badge on Home's message icon, "" when hidden. */
    static String homeBadge(MainActivity main) {
        return badge(home(main), R.id.message_num);
    }

    /** The badge of a tab of a message screen, "" when hidden. */
    static String tabBadge(android.app.Activity screen, int i) {
        View tab = ((TabLayout) screen.findViewById(R.id.order_tab)).getTabAt(i).getCustomView();
        TextView badge = tab.findViewById(R.id.circle_text);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The app's own confirm dialog (view.AlertDialog) is up with this title only: taps this button. */
    static void answer(String title, String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        TextView pos = dialog.findViewById(R.id.btn_pos);
        TextView neg = dialog.findViewById(R.id.btn_neg);
        tap(button.equals(pos.getText().toString()) ? pos : neg);
    }

    /** A record of a section of the server's data, by Id. */
    static JsonObject record(String section, String id) {
        for (JsonElement e : server.state().getAsJsonArray(section)) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + section + " " + id);
    }
}
