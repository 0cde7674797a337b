/*
 * Registers new accounts for three role tiles through the real forms. registerAs goes login, 注册,
 * tile, form; fill completes the shared fields with a code actually sent to the typed phone. The
 * region picker chains provinces, cities and, for one role, districts. Each picker closes and the
 * form shows the names joined by "-". A successful registration lands on RegistingActivity, and
 * logging in with the new account leads there again.
 */
package com.tortelin.goodeasy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.GridView;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.AZYRegistActivity;
import com.tortelin.goodeasy.ui.activity.AreaListActivity;
import com.tortelin.goodeasy.ui.activity.CityListActivity;
import com.tortelin.goodeasy.ui.activity.JXSRegistActivity;
import com.tortelin.goodeasy.ui.activity.LoginActivity;
import com.tortelin.goodeasy.ui.activity.PhotoUploadActivity;
import com.tortelin.goodeasy.ui.activity.ProviceListActivity;
import com.tortelin.goodeasy.ui.activity.RegistActivity;
import com.tortelin.goodeasy.ui.activity.RegistingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration by role, the region picker, qualification photos, the under-review screen. */
public class RegistTest extends AccountJob {

    /** Login → 注册 → a role tile. */
    private static <T extends Activity> T registerAs(int tile, Class<T> form) {
        // startApp has already passed the splash and any agreement dialog.
        tap(startApp(), R.id.tv_regist);
        tap(next(RegistActivity.class), tile);
        return next(form);
    }

    /** Fills the fields every form shares, with the code sent to the phone, and returns that code. */
    private static String fill(Activity form, String phone) {
        // The phone is typed before requestCode, because the code goes to that number. The code is
        // returned so a test can try a wrong one and then put it back.
        type(form, R.id.et_regist_name, "周新");
        type(form, R.id.et_regist_phone, phone);
        String code = requestCode(form, R.id.btn_getcode);
        type(form, R.id.et_regist_code, code);
        type(form, R.id.et_regist_address, "文一路1号");
        type(form, R.id.et_regist_psd, "abc123");
        type(form, R.id.et_regist_psdtrue, "abc123");
        return code;
    }

    private static String region(Activity form) {
        return ((TextView) form.findViewById(R.id.tv_regist_city)).getText().toString();
    }

    @Test
    public void dealerRegistersAndWaitsForReview() {
        JXSRegistActivity form = registerAs(R.id.ll_jxs, JXSRegistActivity.class);
        // On an empty form the name is the first field refused.
        tap(form, R.id.btn_regist, "姓名不能为空");
        type(form, R.id.et_regist_phone, "13800000003");
        // An existing member's phone is refused at the code button.
        tap(form, R.id.btn_getcode, "该手机号已注册");
        String code = fill(form, "13900000011");
        // A wrong code replaces the real one to check the refusal, and the real code is then
        // restored.
        type(form, R.id.et_regist_code, "1234");
        tap(form, R.id.btn_regist, "验证码错误");
        type(form, R.id.et_regist_code, code);

        tap(form, R.id.ll_choose_city);
        ProviceListActivity provinces = next(ProviceListActivity.class);
        // pick waits for the province list to load from the server before choosing.
        pick(provinces, "浙江省");
        CityListActivity cities = next(CityListActivity.class);
        pick(cities, "杭州市");
        // Both pickers close after the city pick, and the form shows province and city joined.
        assertTrue(provinces.isFinishing() && cities.isFinishing());
        assertEquals("浙江省-杭州市", region(form));

        ShadowToast.reset();
        // performClick is used here rather than tap, so the looper is not yet idled and the
        // progress dialog is still up for the check below.
        form.findViewById(R.id.btn_regist).performClick();
        // the spinner shows while the registration is sent
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        waitForToast("注册成功");
        RegistingActivity waiting = next(RegistingActivity.class);
        tap(waiting, R.id.btn_back_login);
        // Logging in with the new account brings back the waiting screen rather than the main one.
        login(next(LoginActivity.class), "13900000011", "abc123");
        next(RegistingActivity.class);
    }

    @Test
    public void installerRegistersWithPhotos() throws Exception {
        AZYRegistActivity form = registerAs(R.id.ll_azy, AZYRegistActivity.class);
        // For this tile the region stops at the city; no district list follows.
        fill(form, "13900000012");
        tap(form, R.id.ll_choose_city);
        pick(next(ProviceListActivity.class), "江苏省");
        pick(next(CityListActivity.class), "苏州市");
        assertEquals("江苏省-苏州市", region(form));
        // With the region set, the next missing field is the superior dealer's name.
        tap(form, R.id.btn_regist, "上级经销商姓名不能为空");
        type(form, R.id.et_regist_jxsname, "王经销");

        tap(form, R.id.ll_uploadphoto);
        PhotoUploadActivity photos = next(PhotoUploadActivity.class);
        // pickPhoto grants storage reading and answers the gallery request with a 40 by 30 PNG.
        pickPhoto(photos, "licence.png");
        GridView grid = photos.findViewById(R.id.gv_regist_photo);
        assertEquals(2, grid.getAdapter().getCount()); // the photo and the camera cell
        tap(photos, R.id.btn_uploadphoto);
        // The upload screen closes itself after the upload.
        assertTrue(photos.isFinishing());

        tap(form, R.id.btn_regist, "注册成功");
        next(RegistingActivity.class);
        // This registration is stored as user type 4, with a photo path starting "/Upload/".
        assertEquals(4, RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getInt("usertype", 0));
        assertTrue(userPref("photo").startsWith("/Upload/"));
    }

    @Test
    public void shopGuideRegistersDownToTheDistrict() {
        // This tile opens the same form class but needs the region down to the district.
        AZYRegistActivity form = registerAs(R.id.ll_dgy, AZYRegistActivity.class);
        fill(form, "13900000013");
        type(form, R.id.et_regist_jxsname, "王经销");
        tap(form, R.id.ll_choose_city);
        pick(next(ProviceListActivity.class), "浙江省");
        pick(next(CityListActivity.class), "杭州市");
        AreaListActivity areas = next(AreaListActivity.class);
        pick(areas, "西湖区");
        assertEquals("浙江省-杭州市-西湖区", region(form));
        // This role also needs the superior distributor's name, which the installer form did not
        // ask for.
        tap(form, R.id.btn_regist, "您的上级分销商不能为空");
        type(form, R.id.et_regist_fxsname, "李分销");
        tap(form, R.id.btn_regist, "注册成功");
        next(RegistingActivity.class);
        // The chosen district is kept in the "user" prefs under "area".
        assertEquals("西湖区", userPref("area"));
    }
}
