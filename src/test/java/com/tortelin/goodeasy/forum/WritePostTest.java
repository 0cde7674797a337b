/*
 * Writes a post with photos from the forum's toolbar icon as member 13800000001. The test goes
 * through the form's checks in order, fills in each field, picks photos twice through the gallery
 * result, and publishes. It then reads the stored post from the server state and checks the
 * member's points. Finally a simulated pull-down on the forum list reloads the first page. The
 * photo helper taps the grid's last cell, answers the intent the screen started for a result with
 * a ClipData of picture files, and reports whether multiple selection was requested.
 */
package com.tortelin.goodeasy.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.ForumActivity;
import com.tortelin.goodeasy.ui.activity.PostActivity;
import com.tortelin.goodeasy.view.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Writing a post with photos, from the forum's toolbar icon. */
public class WritePostTest extends ForumJob {

    /** Pulls the list down from the top and lets go. */
    private static void pullDown(ListView list) {
        // All events share one timestamp t, both as down time and as event time.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Seven moves from y=60 to y=660 drag the list 650 pixels down from the touch at y=10.
        for (int y = 60; y <= 660; y += 100) {
            list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 660, 0));
        // Runs the work posted when the finger lifts, such as the reload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the camera cell of the photo grid and picks these pictures in the gallery; returns whether it let several be picked. */
    private static boolean pickPhotos(PostActivity post, String... names) throws Exception {
        GridView grid = post.findViewById(R.id.gv_post_photo);
        // The camera cell is always the grid's last cell, so with no photos yet its index is 0.
        int camera = grid.getAdapter().getCount() - 1;
        grid.getAdapter().getView(camera, null, grid).findViewById(R.id.iv_regist_photo).performClick();
        // The result is sent back for this same intent, so the screen can match it to its own
        // request.
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        ClipData picked = null;
        // The first name creates the ClipData with the image/png type; later names are added as
        // extra items, and with no names the result carries a null ClipData.
        for (String name : names) {
            ClipData.Item item = new ClipData.Item(Uri.fromFile(picture(name + ".png")));
            if (picked == null) {
                picked = new ClipData("photos", new String[]{"image/png"}, item);
            } else {
                picked.addItem(item);
            }
        }
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        // Reports the request's EXTRA_ALLOW_MULTIPLE flag, which false defaults to when it is
        // absent.
        return picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
    }

    @Test
    public void postWithThreePhotosIsPublished() throws Exception {
        ForumActivity forum = ForumTest.openForum("13800000001");
        XListView list = forum.findViewById(R.id.lv_forum);
        waitForRows(list, 10);
        tap(forum, R.id.home_message);
        PostActivity post = next(PostActivity.class);

        // The form is checked in this order: category, then title, then content; each tap shows
        // the first missing one.
        tap(post, R.id.post_btn_confirm, "请选择类别");
        tap(post, R.id.tv_class);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView topics = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, topics.getAdapter().getCount());
        // Picking the second of the three topics (index 1) sets 安装经验, which the server later
        // stores as CategoryId "2".
        topics.performItemClick(topics.getAdapter().getView(1, null, topics), 1, 1);
        assertEquals("安装经验", ((TextView) post.findViewById(R.id.tv_class)).getText().toString());
        tap(post, R.id.post_btn_confirm, "标题不能为空");
        type(post, R.id.post_ed_title, "新小区安装记录");
        tap(post, R.id.post_btn_confirm, "内容不能为空");
        type(post, R.id.post_ed_content, "进水阀在吊顶里，记得带梯子。");

        // at most three photos: the gallery is asked for what is left, extra picks are dropped
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = post.findViewById(R.id.gv_post_photo);
        // With no photos yet the gallery may return several: two are kept, and the camera cell
        // makes the count 3.
        assertTrue(pickPhotos(post, "a", "b"));
        assertEquals(3, grid.getAdapter().getCount()); // two photos and the camera cell
        // Only one slot is left, so multiple selection is not requested, and of c and d only c is
        // kept; the camera cell then disappears.
        assertFalse(pickPhotos(post, "c", "d"));
        assertEquals(3, grid.getAdapter().getCount()); // three photos, no camera cell
        assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.png").getPath(),
                grid.getAdapter().getItem(2));

        // Publishing reports 3 points earned, and closes the writing screen.
        tap(post, R.id.post_btn_confirm, "发帖成功,获取3积分");
        assertTrue(post.isFinishing());
        JsonObject created = null;
        // Keeps the last post with this title; if none is found, created stays null and the next
        // line fails.
        for (JsonElement e : server.state().getAsJsonArray("posts")) {
            if (e.getAsJsonObject().get("Title").getAsString().equals("新小区安装记录")) {
                created = e.getAsJsonObject();
            }
        }
        assertEquals("101", created.get("CreateMember").getAsString());
        assertEquals("2", created.get("CategoryId").getAsString());
        JsonArray images = created.getAsJsonArray("ImageList");
        assertEquals(3, images.size());
        // A positive FileSize on the first image shows that the photo data itself was uploaded.
        assertTrue(images.get(0).getAsJsonObject().get("FileSize").getAsInt() > 0);
        // Member 101's Integral is now 123 after the 3 points for posting.
        assertEquals(123, record("members", "101").get("Integral").getAsInt());

        pullDown(list);
        waitUntil(() -> "新小区安装记录".equals(text(list.getAdapter().getView(1, null, list), R.id.item_title)));
        // The reload replaces page 1 instead of adding to it, so the count stays at 10.
        waitForRows(list, 10); // page 1 again, not added to the old rows
    }
}
