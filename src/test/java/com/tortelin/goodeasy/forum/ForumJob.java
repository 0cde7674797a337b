package com.tortelin.goodeasy.forum;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.JobTest;
import com.tortelin.goodeasy.R;

/** Steps of the forum jobs, done as a user would (the common ones are in JobTest). */
abstract class ForumJob extends JobTest {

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

}
