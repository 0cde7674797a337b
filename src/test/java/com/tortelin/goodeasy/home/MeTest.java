/*
 * Checks the "me" page for each of the four roles, switching a salesman's role and back, changing
 * the avatar and logging out. PHONES and IDS are parallel, so phone i belongs to member id i. The
 * loop tests log in normally the first time and on a cleared phone afterwards. Permission prompts
 * are answered by taking the request the screen started for a result and sending a granted result
 * back to it. The avatar is changed by answering the picker with a small generated PNG, and the
 * server's new path is then checked to reach the saved prefs.
 */
package com.tortelin.goodeasy.home;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.ClientAddressActivity;
import com.tortelin.goodeasy.ui.activity.DealerOrderAct;
import com.tortelin.goodeasy.ui.activity.DistributorOrderListActivity;
import com.tortelin.goodeasy.ui.activity.LoginActivity;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.MaterialRequestActivity;
import com.tortelin.goodeasy.ui.activity.MyBalanceActivity;
import com.tortelin.goodeasy.ui.activity.MyDistributorOrderActivity;
import com.tortelin.goodeasy.ui.activity.MyInstallOrderActivity;
import com.tortelin.goodeasy.ui.activity.MySaleOrderActivity;
import com.tortelin.goodeasy.ui.activity.NewClientAddressActivity;
import com.tortelin.goodeasy.ui.frag.MyDealerFragemnt;
import com.tortelin.goodeasy.ui.frag.MyFXSFragemnt;
import com.tortelin.goodeasy.ui.frag.MyInstallFragemnt;
import com.tortelin.goodeasy.ui.frag.MySaleFragemnt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The "me" page of each role, salesman ↔ guide, changing the avatar, logging out. */
public class MeTest extends HomeJob {
    /**
     * Index i here and in IDS refer to the same member.
     */
    private static final String[] PHONES = {"13800000001", "13800000002", "13800000003", "13800000004"};
    private static final String[] IDS = {"101", "102", "103", "104"};

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * Returns a View visibility constant for the assertions to compare.
     */
    private static int shows(Fragment page, int id) {
        return page.getView().findViewById(id).getVisibility();
    }

    /** The row opens this screen on the tab of this index. */
    private static void opensTab(Fragment page, int row, Class<? extends Activity> screen, int index) {
        tap(page, row);
        // -1 is the fallback when no "index" extra is sent, so a missing extra fails the check.
        assertEquals(index, started(screen).getIntExtra("index", -1));
    }

    @Test
    public void mePageOfEachRole() {
        MainActivity main = loginAs("13800000001");
        tap(main, R.id.ll_me);
        MySaleFragemnt guide = shown(main, MySaleFragemnt.class);
        assertEquals("张导购", text(guide, R.id.my_name));
        assertEquals("13800000001", text(guide, R.id.my_phone));
        // The shop guide's page hides the switch-identity button.
        assertEquals(View.GONE, shows(guide, R.id.tv_change_id));
        opensTab(guide, R.id.rl_wait_order, MySaleOrderActivity.class, 1);
        opensTab(guide, R.id.rl_yianzhuang_order, MySaleOrderActivity.class, 3);
        tap(guide, R.id.ll_address);
        started(ClientAddressActivity.class);

        main = loginOnOwnPhone("13800000002");
        tap(main, R.id.ll_me);
        MyFXSFragemnt fxs = shown(main, MyFXSFragemnt.class);
        assertEquals("13800000002", text(fxs, R.id.my_phone));
        opensTab(fxs, R.id.rl_yijiedan_order, MyDistributorOrderActivity.class, 2);
        tap(fxs, R.id.ll_my_saleorder);
        started(DistributorOrderListActivity.class);
        tap(fxs, R.id.ll_address);
        started(NewClientAddressActivity.class);

        main = loginOnOwnPhone("13800000003");
        tap(main, R.id.ll_me);
        MyDealerFragemnt dealer = shown(main, MyDealerFragemnt.class);
        assertEquals("13800000003", text(dealer, R.id.my_phone));
        opensTab(dealer, R.id.rl_wait_order, DealerOrderAct.class, 1);
        tap(dealer, R.id.ll_my_book1);
        started(MyBalanceActivity.class);
        tap(dealer, R.id.ll_sale_service);
        // The after-sales menu is a platform AlertDialog, not the support one; its first item
        // opens MaterialRequestActivity.
        android.app.AlertDialog services = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(services).clickOnItem(0);
        started(MaterialRequestActivity.class);

        main = loginOnOwnPhone("13800000004");
        tap(main, R.id.ll_me);
        MyInstallFragemnt installer = shown(main, MyInstallFragemnt.class);
        assertEquals("13800000004", text(installer, R.id.my_phone));
        opensTab(installer, R.id.rl_cancel_order, MyInstallOrderActivity.class, 3);
        tap(installer, R.id.ll_address);
        started(ClientAddressActivity.class);
    }

    @Test
    public void salesmanSwitchesToGuideAndBack() {
        // Member 13800000005 is a salesman: the bottom tabs are hidden and the page has no order
        // block until the role is switched.
        MainActivity main = loginAs("13800000005");
        MySaleFragemnt me = shown(main, MySaleFragemnt.class);
        View tabs = main.findViewById(R.id.linear_tab);
        assertEquals(View.GONE, shows(me, R.id.linear_order));

        tap(me, R.id.tv_change_id);
        answer("确定要切换身份吗？", "确认");
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(View.VISIBLE, shows(me, R.id.linear_order));
        assertEquals(View.VISIBLE, shows(me, R.id.ll_address));
        assertEquals(View.GONE, shows(me, R.id.ll_jxs_list));

        // the next start keeps the role last chosen
        ShadowToast.reset();
        // A restart logs the member in again, shown by the 登录成功 toast, and must keep the guide
        // role chosen before.
        startApp();
        waitForToast("登录成功");
        main = next(MainActivity.class);
        tabs = main.findViewById(R.id.linear_tab);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        tap(main, R.id.ll_me);
        me = shown(main, MySaleFragemnt.class);
        tap(me, R.id.tv_change_id);
        answer("确定要切换身份吗？", "确认");
        // Switching back hides the bottom tabs again and shows the salesman's ll_jxs_list row.
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals(View.VISIBLE, shows(me, R.id.ll_jxs_list));
    }

    /** The screen the app started for a result (taken off both lists of started screens). */
    private static ShadowActivity.IntentForResult startedForResult(Activity screen) {
        // A screen started for a result is recorded both by the application and by the activity;
        // taking it off both keeps a later started() from seeing it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** The app asks for this permission (the system's permission screen): the user allows it. */
    private static void allow(Activity screen, String permission) {
        // The extra keys and the action below are the ones carried by the permission request
        // intent.
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        ShadowActivity.IntentForResult ask = startedForResult(screen);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.intent.getAction());
        assertEquals(permission, ask.intent.getStringArrayExtra(names)[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // The result is sent under the permission-request key and code, so it reaches the screen
        // as a permission result carrying one granted entry.
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", ask.requestCode,
                Activity.RESULT_OK, new Intent().putExtra(names, new String[]{permission})
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                                new int[]{PackageManager.PERMISSION_GRANTED}));
    }

    /** A photo in the phone's storage. */
    private static File photo() throws Exception {
        // Writes a 60×60 ARGB PNG at quality 100 to me.png in the cache directory, replacing any
        // earlier copy.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void avatarIsChangedOnEachRolesPage() throws Exception {
        for (int i = 0; i < PHONES.length; i++) {
            // Keeps the seeded avatar path so the upload can be shown to have replaced it.
            String seeded = member(IDS[i]).get("Avatar").getAsString();
            MainActivity main = i == 0 ? loginAs(PHONES[i]) : loginOnOwnPhone(PHONES[i]);
            tap(main, R.id.ll_me);
            // Both permissions are denied first, so tapping the avatar asks for CAMERA and then
            // READ_EXTERNAL_STORAGE, in the order the two allow() calls expect.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA, READ_EXTERNAL_STORAGE);
            tap(main, R.id.img_head);
            allow(main, CAMERA);
            allow(main, READ_EXTERNAL_STORAGE);
            // Once both are granted, the app opens an ACTION_GET_CONTENT picker.
            Intent picker = startedForResult(main).intent;
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            ShadowToast.reset();
            shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
            // other replies of the freshly opened main screen may toast after it
            waitUntil(() -> ShadowToast.showedToast("上传成功"));
            String avatar = member(IDS[i]).get("Avatar").getAsString();
            // The new path starts with /Upload/Avatar/ and the member id followed by an
            // underscore, and differs from the seeded one.
            assertTrue(avatar, avatar.startsWith("/Upload/Avatar/" + IDS[i] + "_") && !avatar.equals(seeded));
            // the HYB tab brings the member's new avatar into the prefs the "me" pages show
            tap(main, R.id.ll_home_hyb);
            waitUntil(() -> avatar.equals(userPref("Avatar")));
        }
    }

    @Test
    public void logoutFromEachRolesPage() {
        for (int i = 0; i < PHONES.length; i++) {
            MainActivity main = i == 0 ? loginAs(PHONES[i]) : loginOnOwnPhone(PHONES[i]);
            tap(main, R.id.ll_me);
            // While logged in, the push alias equals the member's id.
            assertEquals(IDS[i], pushAlias());
            tap(main, R.id.ll_login_out);
            answer("退出当前登录账号，您需要重新登录，确定退出？", "确认退出");
            assertTrue(main.isFinishing());
            LoginActivity login = follow(LoginActivity.class);
            // The login screen keeps the phone number that just logged out.
            assertEquals(PHONES[i], ((TextView) login.findViewById(R.id.et_login_username)).getText().toString());
            // The "login" flag is stored as 0; -1 would mean it was never stored.
            assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getInt("login", -1));
            // Logging out also clears the push alias.
            assertNull(pushAlias());
        }
    }
}
