/*
 * Exchanges points-shop items through the shop's list buttons and the exchange forms, then checks
 * the server's points and exchange records. exchange(...) taps a row's tv_dh button to open a
 * form. requestCode(...) taps the code button and reads the code the server sent once the
 * countdown has disabled that button. The form's btn_exchange is then tapped along with the toast
 * it must show. The guide, member 101, starts with 120 points, and each test checks the total left
 * and, after a success, the MyExchangeAct list that opens next.
 */
package com.tortelin.goodeasy.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.ExchangeGoodsAct;
import com.tortelin.goodeasy.ui.activity.ExchangeRedAct;
import com.tortelin.goodeasy.ui.activity.IntegralQueryAct;
import com.tortelin.goodeasy.ui.activity.IntegrationShopAct;
import com.tortelin.goodeasy.ui.activity.MyExchangeAct;

import org.junit.Test;

/** Goods and a WeChat red packet exchanged for points, from the shop's 立即兑换. */
public class ExchangeTest extends PointsJob {

    /** The shop's goods (or red packet) row i of n: 立即兑换 opens the exchange form. */
    private static <T extends Activity> T exchange(IntegrationShopAct shop, int list, int i, int n, Class<T> form) {
        // PointsJob.row first waits until the list holds n item rows, then scrolls row i on
        // screen, so its button exists to be clicked.
        row(shop.findViewById(list), i, n).findViewById(R.id.tv_dh).performClick();
        return next(form);
    }

    /** Taps 获取验证码 and returns the code sent to the phone once the form has it (its countdown runs). */
    private static String requestCode(Activity form, String phone) {
        tap(form, R.id.tv_c_time);
        // The code button is disabled while its countdown runs; the test takes that as the sign
        // the request has reached the server, so server.code can then return the code sent to this
        // phone.
        waitUntil(() -> !form.findViewById(R.id.tv_c_time).isEnabled());
        return server.code(phone);
    }

    /** Pulls the list down from its top and lets go, which refreshes it. */
    private static void pullToRefresh(ListView list) {
        // All events share one timestamp: a DOWN at y 100, MOVEs down to y 600 in steps of 50 and
        // an UP there pull the list down by 500 pixels from its top.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 600; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    @Test
    public void goodsAreExchanged() {
        IntegrationShopAct shop = shop(GUIDE);
        // The goods form comes filled in from the member's profile with name, phone and address,
        // so only the code has to be typed.
        ExchangeGoodsAct form = exchange(shop, R.id.xlv_goods, 0, 6, ExchangeGoodsAct.class);
        assertEquals("张导购", text(form, R.id.edt_name));
        assertEquals(GUIDE, text(form, R.id.edt_phone));
        assertEquals("浙江省杭州市文三路18号门店", text(form, R.id.edt_address));
        type(form, R.id.edt_msg_code, requestCode(form, GUIDE));
        // The first goods item is listed at 100 points, so exchanging it takes the guide from 120
        // to 20, and the form closes.
        tap(form, R.id.btn_exchange, "兑换成功!");
        assertTrue(form.isFinishing());
        assertEquals(20, points("101"));

        // After a success the app opens My exchanges, where the new exchange is first of 2 rows
        // and still 兑换中.
        MyExchangeAct mine = next(MyExchangeAct.class);
        View order = row(mine.findViewById(R.id.xlv_exchange), 0, 2);
        assertRow(order, R.id.tv_title, "真空保温杯");
        assertRow(order, R.id.tv_jf_number, "100积分");
        assertRow(order, R.id.tv_dh, "兑换中");

        // The shop's left_text opens the points history, whose header shows the 20 left and whose
        // newest row is this exchange's -100.
        tap(shop, R.id.left_text);
        IntegralQueryAct history = next(IntegralQueryAct.class);
        View spent = row(history.findViewById(R.id.xlv_integral), 0, 10);
        assertEquals("20", text(history, R.id.tv_jf_number));
        assertRow(spent, R.id.tv_b_title, "兑换真空保温杯");
        assertRow(spent, R.id.tv_b_number, "-100");
    }

    @Test
    public void redPacketIsExchanged() {
        IntegrationShopAct shop = shop(GUIDE);
        // Row 1 of the 4 red packets is the 5 元 one at 50 points, so 120 - 50 leaves 70.
        ExchangeRedAct form = exchange(shop, R.id.xlv_red, 1, 4, ExchangeRedAct.class);
        assertEquals("5", text(form, R.id.tv_r_number));
        assertEquals("5元微信红包", text(form, R.id.tv_red_name));
        assertEquals("50积分", text(form, R.id.tv_jf_number));
        type(form, R.id.edt_msg_code, requestCode(form, GUIDE));
        tap(form, R.id.btn_exchange, "兑换成功!");
        assertEquals(70, points("101"));

        MyExchangeAct mine = next(MyExchangeAct.class);
        View order = row(mine.findViewById(R.id.xlv_exchange), 0, 2);
        assertRow(order, R.id.tv_r_number, "5");
        assertRow(order, R.id.tv_red_name, "5元微信红包");
        assertRow(order, R.id.tv_dh, "兑换中");
    }

    /** No code, an empty or a wrong one: the exchange is not sent. */
    @Test
    public void exchangeNeedsTheSentCode() {
        IntegrationShopAct shop = shop(GUIDE);
        ExchangeGoodsAct goods = exchange(shop, R.id.xlv_goods, 0, 6, ExchangeGoodsAct.class);
        // With no code requested, the goods form and the red packet form give different toasts; a
        // requested but empty code, and then a wrong one, are each refused.
        tap(goods, R.id.btn_exchange, "请输入获取短信验证码");
        String code = requestCode(goods, GUIDE);
        tap(goods, R.id.btn_exchange, "请输入短信验证码");
        // Picks a six-digit code sure to differ from the one sent: 111111 when the sent code is
        // 000000, otherwise 000000.
        type(goods, R.id.edt_msg_code, code.equals("000000") ? "111111" : "000000");
        tap(goods, R.id.btn_exchange, "输入验证码有误");

        ExchangeRedAct red = exchange(shop, R.id.xlv_red, 0, 4, ExchangeRedAct.class);
        tap(red, R.id.btn_exchange, "请获取短信验证码");
        code = requestCode(red, GUIDE);
        tap(red, R.id.btn_exchange, "请输入短信验证码");
        type(red, R.id.edt_msg_code, code.equals("000000") ? "111111" : "000000");
        tap(red, R.id.btn_exchange, "输入验证码有误");

        // None of the six taps made an exchange, so the points stay at 120 and the server still
        // holds the 2 exchanges it had before.
        assertEquals(120, points("101"));
        assertEquals(2, server.state().getAsJsonArray("exchanges").size());
    }

    /** Too few points are refused and the form stays; the last one in stock sells the goods out. */
    @Test
    public void exchangeNeedsPointsAndStock() {
        IntegrationShopAct shop = shop(GUIDE);
        // Row 1 costs more than the guide's 120 points; the server answers 积分不足, the form stays
        // open and nothing changes on the server.
        ExchangeGoodsAct wok = exchange(shop, R.id.xlv_goods, 1, 6, ExchangeGoodsAct.class);
        type(wok, R.id.edt_msg_code, requestCode(wok, GUIDE));
        tap(wok, R.id.btn_exchange, "积分不足");
        assertFalse(wok.isFinishing());
        assertEquals(120, points("101"));
        assertEquals(2, server.state().getAsJsonArray("exchanges").size());

        ExchangeGoodsAct speaker = exchange(shop, R.id.xlv_goods, 3, 6, ExchangeGoodsAct.class);
        type(speaker, R.id.edt_msg_code, requestCode(speaker, GUIDE));
        // Row 3 costs 60 points, taking the guide from 120 to 60, and it used the last unit in
        // stock.
        tap(speaker, R.id.btn_exchange, "兑换成功!");
        assertEquals(60, points("101"));
        ListView goods = shop.findViewById(R.id.xlv_goods);
        // The shop list is refreshed by the pull gesture; the test then waits until row 3 reads
        // 已兑完 and its button is disabled.
        pullToRefresh(goods);
        waitUntil(() -> text(row(goods, 3, 6), R.id.tv_dh).equals("已兑完"));
        assertFalse(row(goods, 3, 6).findViewById(R.id.tv_dh).isEnabled());
    }
}
