/*
 * Checks the order lists that a dealer and a sub-distributor see of their guides' orders. Each
 * tab's rows are read through OrderJob's helpers once the expected count has arrived. The dealer's
 * test also opens one order's detail screen from a row. The distributor's test pages on with
 * loadMore, 10 rows a page.
 */
package com.tortelin.goodeasy.order;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.DistributorOrderListActivity;
import com.tortelin.goodeasy.ui.activity.MyDealerOrderActivity;
import com.tortelin.goodeasy.ui.activity.OrderDetailActivity;

import org.junit.Test;

import java.util.Arrays;

/** The dealer's guides' orders, the sub-distributor's guides' orders (导购订单), paged by 10. */
public class TeamOrdersTest extends OrderJob {

    @Test
    public void dealerBrowsesTheGuidesOrders() {
        tap(me(DEALER), R.id.ll_my_book);
        MyDealerOrderActivity orders = next(MyDealerOrderActivity.class);
        // The first page holds 10 rows, and the labels of the first five show that the all tab
        // mixes every status.
        ListView all = orders(orders, 0, 10);
        assertEquals(Arrays.asList("待安装", "已安装", "已接单", "已安装", "已取消"), column(all, R.id.order_btn).subList(0, 5));
        assertEquals("电动晾衣架 E6 语音款", text(all, 2, R.id.order_name));
        assertEquals("2019-05-15", text(all, 2, R.id.order_time));

        tab(orders, 1);
        ListView waiting = orders(orders, 1, 2);
        assertEquals(Arrays.asList("待安装", "待安装"), column(waiting, R.id.order_btn));
        tab(orders, 2);
        assertEquals(Arrays.asList("已接单"), column(orders(orders, 2, 1), R.id.order_btn));

        // list → the order's detail
        tapRow(waiting, 0);
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertEquals("智能电动晾衣架 E1 遥控升降", ((TextView) detail.findViewById(R.id.order_name)).getText().toString());
        assertEquals("陈女士", ((TextView) detail.findViewById(R.id.consignee_name)).getText().toString());
    }

    @Test
    public void distributorPagesThroughTheGuidesOrders() {
        tap(me(DISTRIBUTOR), R.id.ll_my_saleorder);
        DistributorOrderListActivity orders = next(DistributorOrderListActivity.class);
        ListView all = orders(orders, 0, 10);
        assertEquals("2019-05-18", text(all, 0, R.id.order_time));
        // A second page appends 6 rows to the first 10; row 15 carries an earlier date than row 0,
        // which fits a list ordered newest first.
        loadMore(all);
        waitForRows(all, 16);
        assertEquals("2019-04-11", text(all, 15, R.id.order_time));

        tab(orders, 3);
        ListView installed = orders(orders, 3, 10);
        // Tab 3 pages too: its second page adds 2 rows, both still 已安装, so paging keeps the tab's
        // filter.
        loadMore(installed);
        waitForRows(installed, 12);
        assertEquals(Arrays.asList("已安装", "已安装"), column(installed, R.id.order_btn).subList(10, 12));
    }
}
