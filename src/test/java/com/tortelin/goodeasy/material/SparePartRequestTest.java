/*
 * Walks the dealer's spare-part request screens through the helpers in MaterialJob, starting from
 * after-sales choice 0. The list test pages through 全部, which shows twenty rows per page, with a
 * footer that loads the twenty-first. New requests and item-by-item receipt are checked both on
 * screen and in the stored materialRequests records, including MemberId, Type, per-item State and
 * the parts. A tracking test reads the parcel timeline. The form test runs through each validation
 * toast in order and ends with a request saved with no parts at all.
 */
package com.tortelin.goodeasy.material;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.MaterialExpressActivity;
import com.tortelin.goodeasy.ui.activity.MaterialRequestActivity;
import com.tortelin.goodeasy.ui.activity.MaterialRequestDetailActivity;
import com.tortelin.goodeasy.ui.activity.MaterialRequestEditActivity;
import com.tortelin.goodeasy.view.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dealer's spare-part requests (我的 → 售后服务 → 备件申请): the lists by state, a new
 * request, receipt item by item, a parcel's tracking; the request form's own checks.
 */
public class SparePartRequestTest extends MaterialJob {
    /**
     * The section name passed to stored, newest, state and itemState.
     */
    private static final String REQUESTS = "materialRequests";
    /** Tabs: 全部, 待审核, 待发货, 已发货, 已收货, 拒绝. */
    private static final int ALL = 0, WAITING = 1, SHIPPED = 3, RECEIVED = 4, REFUSED = 5;

    @Test
    public void requestsAreListedByState() {
        // Choice 0 in the after-sales dialog opens the spare-part requests.
        MaterialRequestActivity screen = afterSales(0, MaterialRequestActivity.class);
        // The first page holds twenty rows; only its first five are compared.
        assertEquals(asList("申请备注：客户加购晾杆 待审核", "申请备注：电机不转，遥控器失灵 已发货",
                "申请备注：安装时钢丝绳断裂 待发货", "申请备注：客户家电机异响 拒绝", "申请备注：门店维修用 已收货"),
                rows(screen, ALL, 20).subList(0, 5));
        XListView all = list(screen, ALL);
        // More requests exist than the first page shows, so the footer is offered.
        assertTrue(offersMore(all));
        // Tapping the footer loads one more row, to 21 in all, and the footer is then hidden.
        footer(all).performClick();
        assertEquals("申请备注：门店维修用 已收货", rows(screen, ALL, 21).get(20));
        assertFalse(offersMore(all));

        tab(screen, RECEIVED);
        // All seventeen received requests fit on one page.
        rows(screen, RECEIVED, 17);
        assertFalse(offersMore(list(screen, RECEIVED)));
        tab(screen, REFUSED);
        assertEquals(asList("申请备注：客户家电机异响 拒绝"), rows(screen, REFUSED, 1));
        // back on 全部, whose list the pager has made anew: the first page again
        tab(screen, ALL);
        assertEquals("申请备注：客户加购晾杆 待审核", rows(screen, ALL, 20).get(0));
    }

    @Test
    public void requestIsSentForAudit() throws Exception {
        MaterialRequestActivity screen = afterSales(0, MaterialRequestActivity.class);
        // Waiting for the first page means the new request is detected by its position, not by the
        // count.
        rows(screen, ALL, 20);
        toolbarAction(screen, R.id.action_material_new);
        MaterialRequestEditActivity form = next(MaterialRequestEditActivity.class);
        // The receiver's name, phone and address are prefilled for the logged-in dealer.
        assertEquals("王经销", text(form, R.id.et_receive_person));
        assertEquals("13800000003", text(form, R.id.et_receive_phone));
        assertEquals("浙江省杭州市西湖区古墩路88号仓库", text(form, R.id.et_receive_address));
        ((Spinner) form.findViewById(R.id.sp_type)).setSelection(1);
        // The dialog takes name, code, model and quantity, and they are stored as 电机 DJ-01 M35 2.
        addPart(form, "电机", "DJ-01", "M35", "2");
        addPhoto(form);
        type(form, R.id.et_remark, "客户家电机不转");
        toolbarAction(form, R.id.action_material_submit);
        dialogButton(R.id.btn_pos);
        dialogSaying("备件申请成功");
        dialogButton(R.id.btn_pos);
        assertTrue(form.isFinishing());

        // The first page still shows twenty rows, so the count stays the same and the new request
        // must appear at the top.
        waitUntil(() -> rows(screen, ALL, 20).get(0).equals("申请备注：客户家电机不转 待审核"));
        assertEquals("申请备注：客户家电机不转 待审核", rows(screen, WAITING, 2).get(0));
        JsonObject stored = newest(REQUESTS);
        // The request is stored under MemberId 103, the member behind 13800000003.
        assertEquals("103", stored.get("MemberId").getAsString());
        assertEquals(10, stored.get("State").getAsInt());
        // Spinner position 1 is stored as Type 2 and shown as 保外备件（付费） in the detail.
        assertEquals(2, stored.get("Type").getAsInt());
        assertEquals(1, stored.getAsJsonArray("Images").size());
        JsonObject part = stored.getAsJsonArray("Materials").get(0).getAsJsonObject();
        assertEquals("电机 DJ-01 M35 2", part.get("Name").getAsString() + " " + part.get("Code").getAsString()
                + " " + part.get("Model").getAsString() + " " + part.get("Qty").getAsInt());

        tapRow(screen, ALL, 0);
        MaterialRequestDetailActivity detail = next(MaterialRequestDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_state).equals("待审核"));
        assertEquals("申请类型：保外备件（付费）", text(detail, R.id.tv_type));
        // While the request waits for audit, its parts show no accept button.
        assertEquals(View.GONE, part(detail, 0).findViewById(R.id.btn_accept).getVisibility());
    }

    @Test
    public void receiptIsConfirmedItemByItem() {
        MaterialRequestActivity screen = afterSales(0, MaterialRequestActivity.class);
        tab(screen, SHIPPED);
        assertEquals(asList("申请备注：电机不转，遥控器失灵 已发货"), rows(screen, SHIPPED, 1));
        // The shipped request has stored Id 20 and two parts.
        MaterialRequestDetailActivity detail = openShipped(screen);
        assertEquals("收货人：王经销", text(detail, R.id.tv_receive_person));
        assertEquals("申请类型：保内备件（免费）", text(detail, R.id.tv_type));
        assertEquals(View.VISIBLE, bottomButton(detail, R.id.btn_accept).getVisibility());
        assertEquals("遥控器", text(part(detail, 1), R.id.tv_title));

        // Part 0 is received alone through its own button, after the confirmation.
        part(detail, 0).findViewById(R.id.btn_accept).performClick();
        dialogSaying("您确定收取货物");
        dialogButton(R.id.btn_pos);
        waitUntil(() -> part(detail, 0).findViewById(R.id.btn_accept).getVisibility() == View.GONE);
        // Tracking stays available after a part is received, and part 1 can still be received.
        assertEquals(View.VISIBLE, part(detail, 0).findViewById(R.id.btn_express).getVisibility());
        assertEquals(View.VISIBLE, part(detail, 1).findViewById(R.id.btn_accept).getVisibility());
        // Receiving one of two parts leaves the request's label at 已发货.
        assertEquals("已发货", text(detail, R.id.tv_state));
        // Part 0 moves to 50 while part 1 and the request stay at 40.
        assertEquals(asList(50, 40, 40), asList(itemState(REQUESTS, 20, 0), itemState(REQUESTS, 20, 1),
                state(REQUESTS, 20)));

        // The bottom accept button receives the remaining part, and everything moves to 50, shown
        // as 已收货.
        bottomButton(detail, R.id.btn_accept).performClick();
        dialogSaying("您确定收取货物");
        dialogButton(R.id.btn_pos);
        waitUntil(() -> text(detail, R.id.tv_state).equals("已收货"));
        assertEquals(View.GONE, bottomButton(detail, R.id.btn_accept).getVisibility());
        assertEquals(asList(50, 50, 50), asList(itemState(REQUESTS, 20, 0), itemState(REQUESTS, 20, 1),
                state(REQUESTS, 20)));

        // the request has left 已发货 (now empty) for 已收货
        rows(screen, SHIPPED, 0);
        // 已收货 grows from seventeen to eighteen rows, with this request first.
        assertEquals("申请备注：电机不转，遥控器失灵 已收货", rows(screen, RECEIVED, 18).get(0));
    }

    @Test
    public void shipmentIsTracked() {
        MaterialRequestActivity screen = afterSales(0, MaterialRequestActivity.class);
        tab(screen, SHIPPED);
        rows(screen, SHIPPED, 1);
        MaterialRequestDetailActivity detail = openShipped(screen);
        // The tracking button on part 0 opens the parcel's express screen.
        part(detail, 0).findViewById(R.id.btn_express).performClick();
        MaterialExpressActivity express = next(MaterialExpressActivity.class);
        // The carrier name arrives asynchronously, so the wait ends once it is filled.
        waitUntil(() -> text(express, R.id.tv_yj_name).equals("顺丰速运"));
        assertEquals("订单号：SF1234567890", text(express, R.id.tv_lg_number));
        ListView timeline = express.findViewById(R.id.xlv_lg);
        // Timeline item 1 is the first day group, and its entries sit in a nested list; the next
        // day follows at item 2.
        View day = timeline.getAdapter().getView(1, null, timeline);
        assertEquals("2019-05-14", text(day, R.id.tv_lg_date));
        ListView entries = day.findViewById(R.id.lv_lg_info);
        assertEquals("08:20 快件到达 杭州西湖集散中心",
                text(entries.getAdapter().getView(0, null, entries), R.id.tv_logistc_info));
        assertEquals("2019-05-13", text(timeline.getAdapter().getView(2, null, timeline), R.id.tv_lg_date));
    }

    @Test
    public void requestFormChecksItsInput() throws Exception {
        MaterialRequestActivity screen = afterSales(0, MaterialRequestActivity.class);
        toolbarAction(screen, R.id.action_material_new);
        MaterialRequestEditActivity form = next(MaterialRequestEditActivity.class);
        // The first failed check on an empty form is the missing photo.
        submit(form, "请上传图片");

        tap(form, R.id.btn_add);
        // An empty add dialog fails on the name, then on the missing quantity, then on a quantity
        // of 0.
        dialogButton(R.id.btn_pos);
        waitForToast("请输入备件名称");
        dialogType(R.id.edt_name, "遥控器");
        dialogButton(R.id.btn_pos);
        waitForToast("请输入数量");
        dialogType(R.id.edt_qty, "0");
        dialogButton(R.id.btn_pos);
        waitForToast("请输入正确的数量");
        // A rejected quantity keeps the dialog open, so it can be corrected in place.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialogType(R.id.edt_qty, "1");
        dialogButton(R.id.btn_pos);
        // A valid quantity closes the dialog and adds exactly one part row.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ListView parts = form.findViewById(R.id.lv_material);
        assertEquals(1, parts.getAdapter().getCount());
        // A long press on the row asks for confirmation, and confirming removes the part.
        parts.getOnItemLongClickListener().onItemLongClick(parts, part(form, 0), 0, 0);
        dialogSaying("您确定要删除");
        dialogButton(R.id.btn_pos);
        assertEquals(0, parts.getAdapter().getCount());

        // With a photo added, the receiver's name, phone and address are each cleared in turn to
        // reach their required-field toasts.
        addPhoto(form);
        type(form, R.id.et_receive_person, "");
        submit(form, "收货人必填");
        type(form, R.id.et_receive_person, "王经销");
        type(form, R.id.et_receive_phone, "");
        submit(form, "联系电话必填");
        type(form, R.id.et_receive_phone, "13800000003");
        type(form, R.id.et_receive_address, "");
        submit(form, "收货地址必填");
        type(form, R.id.et_receive_address, "杭州市古墩路88号");

        // a spare-part request needs no part listed (unlike an exchange)
        toolbarAction(form, R.id.action_material_submit);
        // This positive button confirms the submission; the request is then saved with the edited
        // address and an empty Materials list.
        dialogButton(R.id.btn_pos);
        dialogSaying("备件申请成功");
        assertEquals("杭州市古墩路88号", newest(REQUESTS).get("ReceiveAddress").getAsString());
        assertEquals(0, newest(REQUESTS).getAsJsonArray("Materials").size());
    }

    /** Opens the shipped request (the only row of 已发货) and waits for its detail. */
    private static MaterialRequestDetailActivity openShipped(MaterialRequestActivity screen) {
        // Row 0 is used because 已发货 holds only this request.
        tapRow(screen, SHIPPED, 0);
        MaterialRequestDetailActivity detail = next(MaterialRequestDetailActivity.class);
        // The wait covers the detail loading asynchronously before its fields are read.
        waitUntil(() -> text(detail, R.id.tv_state).equals("已发货"));
        return detail;
    }

    /** Fills the 添加备件 dialog and taps 添加. */
    private static void addPart(MaterialRequestEditActivity form, String name, String code, String model, String qty) {
        // The add dialog's fields are filled in the order name, code, model and quantity before 添加
        // is tapped.
        tap(form, R.id.btn_add);
        dialogType(R.id.edt_name, name);
        dialogType(R.id.edt_code, code);
        dialogType(R.id.edt_model, model);
        dialogType(R.id.edt_qty, qty);
        dialogButton(R.id.btn_pos);
    }
}
