package com.tortelin.goodeasy.forum;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.JobTest;
import com.tortelin.goodeasy.R;

import org.robolectric.shadows.ShadowToast;

/** Steps of the forum jobs, done as a user would (the common ones are in JobTest). */
abstract class ForumJob extends JobTest {

    /** Waits until the list shows this many rows besides its header and footer rows. */
    static void waitForRows(ListView list, int rows) {
        waitUntil(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows);
    }

    /** Taps a row the way a touch does: only a row the adapter has enabled takes the click. */
    static void tapRow(AdapterView<?> list, int position) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        assertTrue("row " + position + " takes no taps", adapter.isEnabled(position));
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A record of a seed section by Id. */
    static JsonObject record(String section, String id) {
        for (JsonElement e : server.state().getAsJsonArray(section)) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the member has collected this (Type "3" post, "0" article, "1" video). */
    static boolean collected(String memberId, String type, String key) {
        for (JsonElement e : server.state().getAsJsonArray("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("MemberId").getAsString().equals(memberId) && c.get("Type").getAsString().equals(type)
                    && c.get("ForeignKey").getAsString().equals(key)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the star shows the collected icon. */
    static boolean starred(ImageView star) {
        return shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.home_stared;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Leaves the screen (back) and hands its result to the screen that opened it. */
    static void back(Activity from, Activity screen) {
        screen.finish();
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and waits for the toast it leads to. */
    static void tap(View view, String toast) {
        ShadowToast.reset();
        view.performClick();
        waitForToast(toast);
    }
}
