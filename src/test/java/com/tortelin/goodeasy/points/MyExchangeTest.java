/*
 * Opens My exchanges through the shop's ftbtn as the dealer, member 103, and checks its single
 * exchange row with title, points, time and 已发货 status. Tapping the row must open the exchange's
 * detail web page, addressed by the exchange id and the viewing member's id.
 */
package com.tortelin.goodeasy.points;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.MyExchangeAct;
import com.tortelin.goodeasy.ui.activity.WebIntegreationGoodsAct;

import org.junit.Test;

/** My exchanges, from the shop's 我的兑换 button. */
public class MyExchangeTest extends PointsJob {

    @Test
    public void dealerSeesItsExchanges() {
        tap(shop("13800000003"), R.id.ftbtn);
        MyExchangeAct mine = next(MyExchangeAct.class);
        ListView list = mine.findViewById(R.id.xlv_exchange);
        View cup = row(list, 0, 1);
        assertRow(cup, R.id.tv_title, "真空保温杯");
        assertRow(cup, R.id.tv_jf_number, "100积分");
        assertRow(cup, R.id.tv_time, "2026-11-09 10:30:00");
        assertRow(cup, R.id.tv_dh, "已发货");

        // Tapping the row opens WebIntegreationGoodsAct titled 兑换详情, with a URL built from
        // exchange id 1 and member id 103.
        cup.performClick();
        WebIntegreationGoodsAct detail = next(WebIntegreationGoodsAct.class);
        assertEquals("兑换详情", detail.getIntent().getStringExtra("Name"));
        assertEquals("http://app.exchange.example/Home/IntegralInfo?id=1&memberId=103",
                detail.getIntent().getStringExtra("Url"));
    }
}
