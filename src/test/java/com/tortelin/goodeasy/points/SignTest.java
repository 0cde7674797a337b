/*
 * Tests the daily sign-in and the check-in calendar on the 好易管 tab. The sign-in test taps ll_sign
 * twice and checks that the server adds 5 points and one 签到 history entry only once, then finds
 * today marked. markedDays draws the MonthDateView onto a bitmap canvas and pairs each recorded
 * circle with a day number drawn at the same x within half a cell. That needs Robolectric's legacy
 * canvas history, which is why the class runs in LEGACY graphics mode. turn steps the calendar one
 * month and waits until the latest dialog has closed.
 */
package com.tortelin.goodeasy.points;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.CalendarActivity;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.utils.MonthDateView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TreeSet;

/** The daily sign-in and the check-in calendar, both on the 好易管 tab. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SignTest extends PointsJob {

    /** Start → log in as the guide → 好易管. */
    private static MainActivity hyb() {
        MainActivity main = loginAs(GUIDE);
        tap(main, R.id.ll_home_hyb);
        return main;
    }

    /** The days the calendar draws marked (a round mark under the number). */
    private static TreeSet<Integer> markedDays(MonthDateView month) {
        // The bitmap has the view's own size, so the recorded coordinates are in the view's frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888));
        month.draw(canvas);
        ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) shadowOf(canvas);
        // The month is treated as 6 rows of cells; with a 600 pixel tall view a cell is 100
        // pixels, so a number counts only within 50 pixels of a circle's centre.
        float cellHeight = month.getHeight() / 6f;
        TreeSet<Integer> days = new TreeSet<>();
        for (int c = 0; c < drawn.getCirclePaintHistoryCount(); c++) {
            ShadowCanvas.CirclePaintHistoryEvent mark = drawn.getDrawnCircle(c);
            for (int t = 0; t < drawn.getTextHistoryCount(); t++) {
                ShadowCanvas.TextHistoryEvent day = drawn.getDrawnTextEvent(t);
                // x has to be equal exactly, so a number counts only when it is drawn at the
                // circle's own centre x.
                if (day.x == mark.centerX && Math.abs(day.y - mark.centerY) < cellHeight / 2) {
                    // The TreeSet keeps the days sorted, and it holds a day once even if more than
                    // one circle matches it.
                    days.add(Integer.parseInt(day.text));
                }
            }
        }
        return days;
    }

    /** Taps ◀ or ▶ and waits for that month's check-ins. */
    private static void turn(CalendarActivity calendar, int arrow) {
        tap(calendar, arrow);
        // The marks are read only after the latest dialog has closed, which the tests treat as
        // that month's check-ins having arrived.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signInOncePerDay() {
        MainActivity main = hyb();
        // The first sign-in of the day adds 5 to the guide's 120; the second gets 今日已签到 and adds
        // nothing.
        tap(main, R.id.ll_sign, "签到成功获取5积分");
        assertEquals(125, points("101"));
        tap(main, R.id.ll_sign, "今日已签到");
        assertEquals(125, points("101"));
        JsonArray history = server.state().getAsJsonArray("integral");
        // The server appends the sign-in as the last entry of its integral history, with memo 签到
        // and 5 points.
        JsonObject last = history.get(history.size() - 1).getAsJsonObject();
        assertEquals("签到", last.get("Memo").getAsString());
        assertEquals(5, last.get("IntegralNum").getAsInt());

        // today is marked on the calendar
        tap(main, R.id.ll_signlist);
        CalendarActivity calendar = next(CalendarActivity.class);
        MonthDateView month = calendar.findViewById(R.id.monthDateView);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The calendar loads asynchronously, so the test waits until exactly today is the one
        // marked day.
        waitUntil(() -> markedDays(month).equals(new TreeSet<>(Arrays.asList(today))));
    }

    /** The calendar opens on this month and marks exactly the days the member checked in. */
    @Test
    public void calendarMarksCheckedInDays() {
        tap(hyb(), R.id.ll_signlist);
        CalendarActivity calendar = next(CalendarActivity.class);
        MonthDateView month = calendar.findViewById(R.id.monthDateView);
        Calendar now = Calendar.getInstance();
        // Waits for the first month's data; the title is then the year, 年, the 1-based month and
        // 月.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(calendar, R.id.date_text));
        assertEquals(new TreeSet<Integer>(), markedDays(month));

        // back to November 2026, where the seed has four check-ins
        int back = (now.get(Calendar.YEAR) - 2026) * 12 + now.get(Calendar.MONTH) - Calendar.NOVEMBER;
        for (int i = 0; i < back; i++) {
            turn(calendar, R.id.iv_left);
        }
        assertEquals("2026年11月", text(calendar, R.id.date_text));
        assertEquals(new TreeSet<>(Arrays.asList(2, 3, 5, 20)), markedDays(month));
        // One more turn back reaches the month before, which has no check-ins and so no marks.
        turn(calendar, R.id.iv_left);
        assertEquals("2026年10月", text(calendar, R.id.date_text));
        assertEquals(new TreeSet<Integer>(), markedDays(month));
    }
}
