/*
 * Exercises account screens reached by the member with phone 13800000003 after a full login. Each
 * test starts from loginAs, taps through 我的 or the home page, and checks the toasts and the values
 * that reach the prefs. The password and phone changes end by starting the app again. That shows
 * the automatic login still works with the updated prefs.
 */
package com.tortelin.goodeasy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.CommunicationsActivity;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.MyBalanceActivity;
import com.tortelin.goodeasy.ui.activity.ModifyPwAct;
import com.tortelin.goodeasy.ui.activity.SuggestActivity;
import com.tortelin.goodeasy.ui.activity.UpdateDataAct;
import com.tortelin.goodeasy.ui.activity.UpdatePhoneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Reached from a logged-in dealer's main screen: password, phone, suggestion, balance, phone book. */
public class MePageTest extends AccountJob {

    /** Start → log in as the dealer → 我的 → a row. */
    private static <T extends Activity> T fromMePage(int row, Class<T> screen) {
        // loginAs sets this member's device token from the server's data, so no device check gets
        // in the way.
        MainActivity main = loginAs("13800000003");
        tap(main, R.id.ll_me);
        tap(main, row);
        // The row's screen is opened, ready for the test to use.
        return next(screen);
    }

    /** The next start logs in by itself with what the prefs now hold. */
    private static void nextStartLogsIn() {
        // Clears earlier toasts, so only the new start's 登录成功 ends the wait.
        ShadowToast.reset();
        startApp();
        waitForToast("登录成功");
    }

    @Test
    public void passwordIsChanged() {
        // On 我的, the row ll_update_phone opens UpdateDataAct, which holds both the password row
        // and the phone row.
        tap(fromMePage(R.id.ll_update_phone, UpdateDataAct.class), R.id.ll_update_pw);
        ModifyPwAct modify = next(ModifyPwAct.class);
        type(modify, R.id.old_pw, "111111");
        // The old password is checked before the two new ones are compared.
        tap(modify, R.id.btn_submit, "旧密码错误");
        type(modify, R.id.old_pw, "123456");
        type(modify, R.id.new_one_pw, "abcdef");
        type(modify, R.id.new_two_pw, "abcdeg");
        tap(modify, R.id.btn_submit, "两次密码输入不一致");
        type(modify, R.id.new_two_pw, "abcdef");
        tap(modify, R.id.btn_submit, "密码修改成功");
        // The new password must be stored, or the automatic login at the next start would fail.
        assertEquals("abcdef", userPref("password"));
        nextStartLogsIn();
    }

    @Test
    public void phoneIsChanged() {
        tap(fromMePage(R.id.ll_update_phone, UpdateDataAct.class), R.id.ll_update_phone);
        UpdatePhoneActivity phone = next(UpdatePhoneActivity.class);
        type(phone, R.id.et_phone, "13800000002");
        // A number another member already uses is refused when the code is requested.
        tap(phone, R.id.btn_code, "该手机号已注册");
        type(phone, R.id.et_phone, "13900000021");
        tap(phone, R.id.btn_submit, "验证码错误"); // no code asked for yet
        // The code goes to 13900000021, the number typed above.
        String code = requestCode(phone, R.id.btn_code);
        type(phone, R.id.et_code, "1234");
        tap(phone, R.id.btn_submit, "验证码错误");
        type(phone, R.id.et_code, code);
        type(phone, R.id.et_phone, "13900000022"); // not the number the code went to
        tap(phone, R.id.btn_submit, "验证码错误");
        type(phone, R.id.et_phone, "13900000021");
        // With the number the code went to and that code, the change goes through and the screen
        // closes.
        tap(phone, R.id.btn_submit, "修改成功");
        assertTrue(phone.isFinishing());
        // The stored phone is updated, and the next start logs in with it.
        assertEquals("13900000021", userPref("phone"));
        nextStartLogsIn();
    }

    @Test
    public void suggestionIsSent() {
        SuggestActivity suggest = fromMePage(R.id.ll_suggest, SuggestActivity.class);
        // Empty content is refused before anything is sent.
        tap(suggest, R.id.submit_suggest, "内容不能为空");
        type(suggest, R.id.ed_suggest, "希望增加夜间配送");
        tap(suggest, R.id.submit_suggest, "提交成功");
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void balanceShowsItsRecordsPageByPage() {
        MyBalanceActivity balance = fromMePage(R.id.ll_my_book1, MyBalanceActivity.class);
        ListView records = balance.findViewById(R.id.lv_forum);
        // The first page shows 10 records; tapping 查看更多 adds 2 more, for 12.
        waitForRows(records, 10);
        // Both balances come from this member's data on the server.
        assertEquals("1145.00", text(balance, R.id.tv_cz_balance));
        assertEquals("46.50", text(balance, R.id.tv_fl_balance));
        loadMore(records);
        waitForRows(records, 12);
    }

    @Test
    public void phoneBookListsTheCompanyAndMembers() {
        MainActivity main = loginAs("13800000003");
        // The phone book is reached from the home page, not from 我的.
        tap(main, R.id.ll_home_hyb);
        tap(main, R.id.ll_communication);
        CommunicationsActivity book = next(CommunicationsActivity.class);
        ListView members = book.findViewById(R.id.lv_communication);
        waitUntil(() -> members.getAdapter() != null);
        assertEquals("电话号码：0571-88886666", text(book, R.id.tv_phone));
        // Four entries are counted on the adapter the list holds.
        assertEquals(4, members.getAdapter().getCount());
    }
}
