/*
 * Drives the notice screens for two roles and checks each step against the test server's state.
 * For the guide, Home's message icon opens the notice list directly. Reading the first notice
 * marks it read on the server. Once the list gets the detail's result back and Home refreshes, the
 * Home badge drops by one. For the installer, the same notices sit on the second tab of the
 * messages screen, beside the order messages.
 */
package com.tortelin.goodeasy.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.MessageActivity;
import com.tortelin.goodeasy.ui.activity.SystemMessageActivity;
import com.tortelin.goodeasy.ui.activity.SystemMessageDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The system notices and one notice, read. */
public class NoticesTest extends MessageJob {

    @Test
    public void guideReadsANotice() {
        MainActivity main = loginAs(GUIDE);
        // The guide starts with two unread notices, so Home's badge must read "2" before anything
        // is opened.
        waitUntil(() -> homeBadge(main).equals("2"));
        tap(main, R.id.home_message);
        SystemMessageActivity notices = next(SystemMessageActivity.class);
        ListView list = notices.findViewById(R.id.list);
        waitForRows(list, 3);
        assertEquals(Arrays.asList("安装服务规范更新", "新品上市：E9 隐形款", "五一假期发货安排"), column(list, R.id.sys_title));
        assertEquals("6月1日起安装完成须上传三张现场照片", text(list, 0, R.id.sys_sub_title));
        assertEquals("2019-05-20", text(list, 0, R.id.sys_time));
        // The sys_has_read marker shows only while a notice is unread: row 0 is still unread, row
        // 2 was already read.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.sys_has_read).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.sys_has_read).getVisibility());

        tapRow(list, 0);
        // The list started the detail for a result, and that request is kept so the result can be
        // handed back once the detail closes.
        ShadowActivity.IntentForResult asked = shadowOf(notices).getNextStartedActivityForResult();
        SystemMessageDetailActivity detail = next(SystemMessageDetailActivity.class);
        JsonObject notice = record("notices", "803");
        // Opening the detail is what marks notice 803 read on the server: the guide's Id "101"
        // joins ReadBy and ReadNum reaches 3.
        waitUntil(() -> notice.getAsJsonArray("ReadBy").contains(new JsonPrimitive("101")));
        assertEquals(3, notice.get("ReadNum").getAsInt());

        // back on the list, the notice shows as read; Home counts one unread notice now
        detail.finish();
        // Returning the result, even a cancelled one, is what makes the list redraw row 0 as read.
        shadowOf(notices).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.sys_has_read).getVisibility());
        // Home does not pick up the change by itself; the refresh reloads the count, so 2 unread
        // less 1 read gives "1".
        home(main).onRefresh();
        waitUntil(() -> homeBadge(main).equals("1"));
    }

    @Test
    public void installerSeesTheNoticesBesideTheOrderMessages() {
        MainActivity main = loginAs(INSTALLER);
        // For the installer, four is the two jobs on offer plus the two unread notices.
        waitUntil(() -> homeBadge(main).equals("4"));
        tap(main, R.id.home_message);
        MessageActivity messages = next(MessageActivity.class);
        tab(messages, 1);
        ListView list = list(messages, 1, R.id.list);
        waitForRows(list, 3);
        assertEquals("安装服务规范更新", text(list, 0, R.id.sys_title));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.sys_has_read).getVisibility());
    }
}
