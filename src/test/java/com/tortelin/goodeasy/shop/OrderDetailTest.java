/*
 * Opens the order detail screen the way an order list does, by fetching one order from the server
 * and passing it in the intent. An installed order is checked field by field. Its three photos
 * then load into a grid, and tapping one opens a full-screen pager at that photo, whose indicator
 * counts from one. An order still waiting for installation is checked for the parts it hides.
 */
package com.tortelin.goodeasy.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.OrderListBean;
import com.tortelin.goodeasy.netutil.MyRetrofit;
import com.tortelin.goodeasy.ui.activity.OrderDetailActivity;
import com.tortelin.goodeasy.ui.activity.SlidePagerActivity;
import com.tortelin.goodeasy.utils.AESUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** An order in detail, opened as the role order lists open it, with its installation photos full screen. */
public class OrderDetailTest extends ShopJob {

    /** What an order list hands the detail screen: the order as OrderListBean.ContentEntity, extra "data". */
    private static OrderDetailActivity openFromList(String memberId, String orderId) {
        // The call blocks until the reply comes; its content is AES text that AESUtils.decode
        // turns into the order's JSON, which Gson reads as the list's bean.
        BaseBean reply = new MyRetrofit().getApi().GetOrderDetail(memberId, orderId).toBlocking().single();
        OrderListBean.ContentEntity order = new Gson().fromJson(AESUtils.decode(reply.getContent()), OrderListBean.ContentEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("data", order);
        return open(OrderDetailActivity.class, intent);
    }

    /**
     * Reads one text view of the detail screen by its id.
     */
    private static String text(OrderDetailActivity detail, int id) {
        return text(detail.findViewById(id), id);
    }

    @Test
    public void installedOrderShowsItsPhotosFullScreen() {
        OrderDetailActivity installed = openFromList("101", "5003");
        assertEquals("智能电动晾衣架 E2 烘干款", text(installed, R.id.order_name));
        assertEquals("导购员:张导购", text(installed, R.id.guide_name));
        assertEquals("安装员:赵安装", text(installed, R.id.install_name));
        assertEquals("已安装", text(installed, R.id.order_type));
        // An installed order earns points, so the points line is shown with its text.
        assertEquals("安装所得10积分", text(installed, R.id.order_integral));
        assertEquals(View.VISIBLE, installed.findViewById(R.id.order_integral).getVisibility());
        assertEquals("吴女士", text(installed, R.id.consignee_name));
        assertEquals("地址：浙江省杭州市西湖区天目山路88号2单元601", text(installed, R.id.address));
        assertEquals("数量：1", text(installed, R.id.order_num));
        assertEquals("备注：安装前电话联系", text(installed, R.id.remark));
        assertEquals("2019-05-10", text(installed, R.id.order_time));

        GridView photos = installed.findViewById(R.id.order_photo);
        // The photos load after the screen opens, so the test waits until the grid's adapter holds
        // three.
        waitUntil(() -> photos.getAdapter().getCount() == 3);
        // getView builds the cell for photo 1 directly from the adapter, and the tap goes to its
        // image.
        tap(photos.getAdapter().getView(1, null, photos).findViewById(R.id.hot_image));
        SlidePagerActivity slides = next(SlidePagerActivity.class);
        assertEquals(Arrays.asList("/Upload/Install/5003_1.jpg", "/Upload/Install/5003_2.jpg", "/Upload/Install/5003_3.jpg"),
                slides.getIntent().getStringArrayListExtra(SlidePagerActivity.EXTRA_PICTURES));
        // Photo 1 of three opens as 2/3: the position plus one, over the count.
        assertEquals("2/3", text(slides.findViewById(R.id.tv_indicator), R.id.tv_indicator));
        ViewPager pager = slides.findViewById(R.id.slide_pager);
        pager.setCurrentItem(2);
        assertEquals("3/3", text(slides.findViewById(R.id.tv_indicator), R.id.tv_indicator));
        // The pager builds its fragments as it goes, so the third page's fragment is polled for
        // until it has a view.
        waitUntil(() -> page(slides, "/Upload/Install/5003_3.jpg") != null);
        tap(page(slides, "/Upload/Install/5003_3.jpg").getView().findViewById(R.id.iv_slide_page));
        // Tapping the full-screen image closes the slides.
        assertTrue(slides.isFinishing());

        // an order still waiting: no installer, no points, no photos
        OrderDetailActivity waiting = openFromList("101", "5001");
        assertEquals("待安装", text(waiting, R.id.order_type));
        assertEquals(View.GONE, waiting.findViewById(R.id.install_name).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.order_integral).getVisibility());
        // Hiding the photo grid is waited for rather than checked at once.
        waitUntil(() -> waiting.findViewById(R.id.order_photo).getVisibility() == View.GONE);
    }

    /**
     * Finds the pager fragment showing this picture by its "picUrl" argument. It returns null
     * until such a fragment has made its view, which lets waitUntil poll it.
     */
    private static Fragment page(SlidePagerActivity slides, String picture) {
        for (Fragment f : slides.getSupportFragmentManager().getFragments()) {
            if (picture.equals(f.getArguments().getString("picUrl")) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
