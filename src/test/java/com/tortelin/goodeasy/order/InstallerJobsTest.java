/*
 * Runs the installer's jobs through the taken-jobs screen and a job's detail, checking the test
 * server's records after each step. Giving up a taken job returns it to status 0 with no
 * installer, and it then shows under the cancelled tab. Finishing a job needs three photos, picked
 * through the system picker over one or more rounds. Submitting sets status 3, stores the photos,
 * and adds points to the installer and to the guide who sold the order.
 */
package com.tortelin.goodeasy.order;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.InstallerOrderDetail;
import com.tortelin.goodeasy.ui.activity.MyInstallOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The installer's jobs by status and giving one up, finishing a job with three photos. */
public class InstallerJobsTest extends OrderJob {

    /** The installer's jobs, opened on the 已接单 tab from the "me" page. */
    private static MyInstallOrderActivity takenJobs() {
        tap(me(INSTALLER), R.id.rl_jiedan_order);
        return next(MyInstallOrderActivity.class);
    }

    @Test
    public void installerBrowsesJobsAndGivesOneUp() {
        MyInstallOrderActivity jobs = takenJobs();
        // Job 5002 is the only job on the 已接单 tab.
        ListView taken = orders(jobs, 1, 1);
        assertEquals("已接单", text(taken, 0, R.id.order_btn));
        assertEquals("电动晾衣架 E6 语音款", text(taken, 0, R.id.order_name));

        tab(jobs, 0);
        ListView all = orders(jobs, 0, 10);
        assertEquals(Arrays.asList("已安装", "已接单", "已安装", "已取消"), column(all, R.id.order_btn).subList(0, 4));
        // The 全部 tab shows 10 jobs at first, and loading more brings it to 14.
        loadMore(all);
        waitForRows(all, 14);
        tab(jobs, 2);
        orders(jobs, 2, 10);

        tab(jobs, 1);
        taken = orders(jobs, 1, 1);
        tap(row(taken, 0).findViewById(R.id.btn_calcel));
        ShadowToast.reset();
        // The cancel dialog's title is the job's product name.
        answer("电动晾衣架 E6 语音款", "是否确认取消订单", "确认");
        waitForToast("订单取消");
        waitForRows(taken, 0);
        // the job waits for another installer again
        assertEquals(0, status("5002"));
        assertEquals("", order("5002").get("Installer").getAsString());
        tab(jobs, 3);
        assertEquals(Arrays.asList("已取消", "已取消"), column(orders(jobs, 3, 2), R.id.order_btn));
    }

    /** Taps the camera cell of the photo grid and picks these photos in the system picker. */
    private static void pick(InstallerOrderDetail detail, Uri... photos) {
        GridView grid = detail.findViewById(R.id.order_photo);
        // The camera cell is the adapter's last cell; a fresh view of it is built to reach the
        // cell's button.
        tap(grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.iv_regist_photo));
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent picked = new Intent();
        // All the photos go into one ClipData, so the picker's single result carries several
        // pictures as a multi-select would.
        ClipData clip = ClipData.newRawUri("", photos[0]);
        for (int i = 1; i < photos.length; i++) {
            clip.addItem(new ClipData.Item(photos[i]));
        }
        picked.setClipData(clip);
        // RESULT_OK with the clip hands the photos to the detail as if the user had picked them.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, picked);
    }

    @Test
    public void installerFinishesAJobWithThreePhotos() throws Exception {
        MyInstallOrderActivity jobs = takenJobs();
        tapRow(orders(jobs, 1, 1), 0);
        InstallerOrderDetail detail = next(InstallerOrderDetail.class);
        assertEquals("电动晾衣架 E6 语音款", ((TextView) detail.findViewById(R.id.order_name)).getText().toString());
        assertEquals("已接单", ((TextView) detail.findViewById(R.id.order_type)).getText().toString());
        assertEquals("地址：浙江省杭州市拱墅区莫干山路210号8-1102", ((TextView) detail.findViewById(R.id.address)).getText().toString());
        assertEquals("备注：无", ((TextView) detail.findViewById(R.id.remark)).getText().toString());

        // Submitting with no photo is refused; permissions are granted only after that, just
        // before the picker first opens.
        tap(detail, R.id.order_submit1, "请上传图片");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE);
        pick(detail, Uri.fromFile(picture("a.png")));
        // One photo is still refused; picking two more makes three.
        tap(detail, R.id.order_submit1, "请上传三张图片");
        pick(detail, Uri.fromFile(picture("b.png")), Uri.fromFile(picture("c.png")));
        // Three photos picked give three cells in the grid.
        assertEquals(3, ((GridView) detail.findViewById(R.id.order_photo)).getAdapter().getCount());
        tap(detail, R.id.order_submit1, "安装完成");
        assertTrue(detail.isFinishing());

        assertEquals(3, status("5002"));
        JsonArray photos = order("5002").getAsJsonArray("InstallPhotos");
        assertEquals(3, photos.size());
        // The server stores the first photo under the order Id with index 1.
        assertEquals("/Upload/Install/5002_1.png", photos.get(0).getAsJsonObject().get("FilePath").getAsString());
        // the install points to the installer, the order's points to the guide who sold it
        assertEquals(80 + 12, member("104").get("Integral").getAsInt());
        assertEquals(120 + 19, member("101").get("Integral").getAsInt());
        // the job leaves the 已接单 list and shows as installed in 全部 (its second row there)
        orders(jobs, 1, 0);
        ListView all = list(jobs, 0, R.id.lv_vedio);
        assertEquals("电动晾衣架 E6 语音款", text(all, 1, R.id.order_name));
        assertEquals("已安装", text(all, 1, R.id.order_btn));
    }
}
