/*
 * Checks the points shop's two lists, 6 goods and 4 red packets, by their titles, points and
 * button labels. It also follows the path from a goods row through its detail page to the exchange
 * form. Sold-out items read 已兑完, and their button is disabled.
 */
package com.tortelin.goodeasy.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.IntegreationGoodsBean;
import com.tortelin.goodeasy.ui.activity.ExchangeGoodsAct;
import com.tortelin.goodeasy.ui.activity.IntegrationShopAct;
import com.tortelin.goodeasy.ui.activity.WebIntegreationGoodsAct;

import org.junit.Test;

/** The points shop: goods and WeChat red packets, from Home's 积分商城. */
public class ShopTest extends PointsJob {

    @Test
    public void shopListsGoodsAndRedPackets() {
        IntegrationShopAct shop = shop(GUIDE);
        ListView goods = shop.findViewById(R.id.xlv_goods);
        // PointsJob.row scrolls each requested row into view, so row 5 of 6 is read from the
        // list's visible children just like row 0.
        View cup = row(goods, 0, 6);
        assertRow(cup, R.id.tv_title, "真空保温杯");
        assertRow(cup, R.id.tv_jf_number, "100积分");
        assertRow(cup, R.id.tv_dh, "立即兑换");
        View suitcase = row(goods, 5, 6);
        assertRow(suitcase, R.id.tv_dh, "已兑完");
        assertFalse(suitcase.findViewById(R.id.tv_dh).isEnabled());

        ListView red = shop.findViewById(R.id.xlv_red);
        View two = row(red, 0, 4);
        assertRow(two, R.id.tv_r_number, "2");
        assertRow(two, R.id.tv_red_name, "2元微信红包");
        assertRow(two, R.id.tv_jf_number, "20积分");
        assertRow(row(red, 3, 4), R.id.tv_dh, "已兑完");

        // a goods row opens its 兑换详情 page, whose button opens the exchange form
        row(goods, 0, 6).performClick();
        WebIntegreationGoodsAct detail = next(WebIntegreationGoodsAct.class);
        assertEquals("http://app.shop.example/Home/IntegralInfo?id=1&memberId=101",
                detail.getIntent().getStringExtra("Url"));
        tap(detail, R.id.btn_exchange);
        // The form receives the goods as a Serializable extra named exchange; id 1 shows it is the
        // same goods the detail page was opened for.
        assertEquals(1, ((IntegreationGoodsBean.GoodsEntity) next(ExchangeGoodsAct.class).getIntent()
                .getSerializableExtra("exchange")).getId());
    }
}
