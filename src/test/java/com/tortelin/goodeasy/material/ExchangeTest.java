/*
 * Walks the dealer's exchange screens as a user would, through the helpers in MaterialJob. The
 * list screen is opened through the after-sales dialog (choice 1). Its tab pages are read, and its
 * rows are tapped into detail screens, whose bottom bar and per-part buttons move an exchange
 * forward. Each step is checked twice: on screen through the state label and button visibility,
 * and in the server's stored materialExchanges records through State and per-item State. The form
 * tests trigger the validation toasts in order and show that a failed check keeps the dialog open
 * and leaves the stored state unchanged.
 */
package com.tortelin.goodeasy.material;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.MaterialExchangeActivity;
import com.tortelin.goodeasy.ui.activity.MaterialExchangeDetailActivity;
import com.tortelin.goodeasy.ui.activity.MaterialExchangeEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The dealer's exchanges (我的 → 售后服务 → 换货申请): the lists by state, a new exchange,
 * sending the goods to the factory, receiving the replacement; the forms' own checks.
 */
public class ExchangeTest extends MaterialJob {
    /**
     * The section name passed to stored, newest, state and itemState.
     */
    private static final String EXCHANGES = "materialExchanges";
    /** Tabs: 全部, 待审核, 待寄送, 待检验, 待回寄, 已回寄, 已收货, 拒绝. */
    private static final int ALL = 0, WAITING = 1, TO_SEND = 2, INSPECTING = 3, RETURNED = 5, RECEIVED = 6,
            REFUSED = 7;

    @Test
    public void exchangesAreListedByState() {
        MaterialExchangeActivity screen = afterSales(1, MaterialExchangeActivity.class);
        assertEquals(asList("申请备注：遥控器按键失灵 待审核", "申请备注：电机烧坏，钢丝绳断 已回寄",
                "申请备注：晾杆弯曲 待回寄", "申请备注：滑轮运输中压坏 待检验", "申请备注：到货电机不转，遥控器无反应 待寄送",
                "申请备注：颜色不喜欢 拒绝", "申请备注：电机异响 已收货"), rows(screen, ALL, 7));
        // All seven exchanges fit on one page, so the footer offers no further page.
        assertFalse(offersMore(list(screen, ALL)));
        tab(screen, TO_SEND);
        assertEquals(asList("申请备注：到货电机不转，遥控器无反应 待寄送"), rows(screen, TO_SEND, 1));
        tab(screen, REFUSED);
        assertEquals(asList("申请备注：颜色不喜欢 拒绝"), rows(screen, REFUSED, 1));
    }

    @Test
    public void exchangeIsSentForAudit() throws Exception {
        MaterialExchangeActivity screen = afterSales(1, MaterialExchangeActivity.class);
        // Waiting for the seven existing rows first makes the later count of eight mean the new
        // exchange has arrived.
        rows(screen, ALL, 7);
        toolbarAction(screen, R.id.action_material_new);
        MaterialExchangeEditActivity form = next(MaterialExchangeEditActivity.class);
        // The receiver field is prefilled with the logged-in dealer's name.
        assertEquals("王经销", text(form, R.id.et_receive_person));
        ((Spinner) form.findViewById(R.id.sp_type)).setSelection(1);
        addProduct(form, "智能晾衣机电机", "M35", "SN190501001", "1");
        addPhoto(form);
        type(form, R.id.et_remark, "到货外壳破损");
        toolbarAction(form, R.id.action_material_submit);
        // The first positive button confirms the submission, and the second one below closes the
        // 换货申请成功 dialog, which finishes the form.
        dialogButton(R.id.btn_pos);
        dialogSaying("换货申请成功");
        dialogButton(R.id.btn_pos);
        assertTrue(form.isFinishing());

        // rows waits for eight rows, and the outer wait also needs the new exchange at the top.
        waitUntil(() -> rows(screen, ALL, 8).get(0).equals("申请备注：到货外壳破损 待审核"));
        assertEquals("申请备注：到货外壳破损 待审核", rows(screen, WAITING, 2).get(0));
        JsonObject stored = newest(EXCHANGES);
        // A new exchange is stored with State 10, which the detail shows as 待审核.
        assertEquals(10, stored.get("State").getAsInt());
        // Spinner position 1 chosen on the form is stored as Type 2 and shown as 运输损坏.
        assertEquals(2, stored.get("Type").getAsInt());
        assertEquals(1, stored.getAsJsonArray("Images").size());
        assertEquals("SN190501001", stored.getAsJsonArray("Materials").get(0).getAsJsonObject().get("Sn").getAsString());

        tapRow(screen, ALL, 0);
        MaterialExchangeDetailActivity detail = next(MaterialExchangeDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_state).equals("待审核"));
        assertEquals("申请类型：运输损坏", text(detail, R.id.tv_type));
        assertEquals("智能晾衣机电机", text(part(detail, 0), R.id.tv_title));
    }

    @Test
    public void goodsAreSentToTheFactory() {
        MaterialExchangeActivity screen = afterSales(1, MaterialExchangeActivity.class);
        rows(screen, ALL, 7);
        // Row 4 of 全部 is the 待寄送 exchange; its stored Id is 3, as the checks below use.
        tapRow(screen, ALL, 4);
        MaterialExchangeDetailActivity detail = next(MaterialExchangeDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_state).equals("待寄送"));
        // While the goods are waiting to be sent, the part rows show no accept button.
        assertEquals(View.GONE, part(detail, 0).findViewById(R.id.btn_accept).getVisibility());
        openSendDialog(detail);
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spn_company)).setSelection(1);
        // Carrier position 1, chosen just above, is saved as 圆通速递 with code YTO together with this
        // number.
        dialogType(R.id.edt_express_no, "YT5000000003");
        dialogButton(R.id.btn_pos);

        // After sending, the label moves to 待检验 and the bottom send button is hidden.
        waitUntil(() -> text(detail, R.id.tv_state).equals("待检验"));
        assertEquals(View.GONE, bottomButton(detail, R.id.btn_return).getVisibility());
        JsonObject stored = stored(EXCHANGES, 3);
        assertEquals(40, stored.get("State").getAsInt());
        // Sending moves the exchange and each of its two items to State 40.
        assertEquals(asList(40, 40), asList(itemState(EXCHANGES, 3, 0), itemState(EXCHANGES, 3, 1)));
        assertEquals("圆通速递 YTO YT5000000003", stored.get("ReturnExpressCompany").getAsString() + " "
                + stored.get("ReturnExpressCompanyCode").getAsString() + " " + stored.get("ReturnExpressNo").getAsString());
        // the list screen refreshed its tabs without failing on the ones never shown (待寄送, 待检验)
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Event")) {
            // Any message at ERROR level or above logged under the Event tag fails the test, with
            // the message as the failure text.
            assertTrue(item.msg, item.type < Log.ERROR);
        }
        tab(screen, INSPECTING);
        // 待检验 now holds two rows, and the exchange just sent is the second.
        assertEquals("申请备注：到货电机不转，遥控器无反应 待检验", rows(screen, INSPECTING, 2).get(1));
    }

    @Test
    public void replacementIsReceived() {
        MaterialExchangeActivity screen = afterSales(1, MaterialExchangeActivity.class);
        // 已回寄 holds a single exchange, stored with Id 6.
        tab(screen, RETURNED);
        assertEquals(asList("申请备注：电机烧坏，钢丝绳断 已回寄"), rows(screen, RETURNED, 1));
        tapRow(screen, RETURNED, 0);
        MaterialExchangeDetailActivity detail = next(MaterialExchangeDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_state).equals("已回寄"));
        assertEquals(View.VISIBLE, bottomButton(detail, R.id.btn_accept).getVisibility());
        // Part row 1 shows both accept and tracking, so each part can be received on its own.
        assertEquals(View.VISIBLE, part(detail, 1).findViewById(R.id.btn_express).getVisibility());

        part(detail, 1).findViewById(R.id.btn_accept).performClick();
        dialogSaying("您确定收取货物");
        dialogButton(R.id.btn_pos);
        waitUntil(() -> part(detail, 1).findViewById(R.id.btn_accept).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, part(detail, 0).findViewById(R.id.btn_accept).getVisibility());
        // Receiving part 1 moves only that item to 70; part 0 and the exchange stay at 60, so the
        // label stays 已回寄.
        assertEquals(asList(60, 70, 60), asList(itemState(EXCHANGES, 6, 0), itemState(EXCHANGES, 6, 1),
                state(EXCHANGES, 6)));

        // The bottom accept button receives what is left and moves the exchange itself to 70,
        // shown as 已收货.
        bottomButton(detail, R.id.btn_accept).performClick();
        dialogSaying("您确定收取货物");
        dialogButton(R.id.btn_pos);
        waitUntil(() -> text(detail, R.id.tv_state).equals("已收货"));
        assertEquals(View.GONE, bottomButton(detail, R.id.btn_accept).getVisibility());
        assertEquals(asList(70, 70, 70), asList(itemState(EXCHANGES, 6, 0), itemState(EXCHANGES, 6, 1),
                state(EXCHANGES, 6)));

        // the exchange has left 已回寄 (now empty) for 已收货
        rows(screen, RETURNED, 0);
        // 已收货 grows to two rows, with this exchange first.
        assertEquals("申请备注：电机烧坏，钢丝绳断 已收货", rows(screen, RECEIVED, 2).get(0));
    }

    @Test
    public void exchangeFormsCheckTheirInput() throws Exception {
        MaterialExchangeActivity screen = afterSales(1, MaterialExchangeActivity.class);
        rows(screen, ALL, 7);
        toolbarAction(screen, R.id.action_material_new);
        MaterialExchangeEditActivity form = next(MaterialExchangeEditActivity.class);
        // An empty form fails on the missing photo before any other check.
        submit(form, "请上传图片");
        addPhoto(form);
        // The phone field is prefilled, so it is cleared to reach its check.
        type(form, R.id.et_receive_phone, "");
        submit(form, "联系电话必填");
        type(form, R.id.et_receive_phone, "13800000003");
        submit(form, "请添加产品");
        tap(form, R.id.btn_add);
        // Giving only a quantity hits the name check; the toast shows and the add dialog stays
        // open.
        dialogType(R.id.edt_qty, "1");
        dialogButton(R.id.btn_pos);
        waitForToast("请输入产品名称");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The form is closed without saving, so the list screen is on top again for the detail
        // checks.
        form.finish();

        // the tracking number of the parcel sent to the factory
        tapRow(screen, ALL, 4);
        MaterialExchangeDetailActivity detail = next(MaterialExchangeDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_state).equals("待寄送"));
        openSendDialog(detail);
        // Confirming without a tracking number gives a toast and keeps the dialog open.
        dialogButton(R.id.btn_pos);
        waitForToast("请输入物流单号");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The failed send leaves exchange 3 at State 30, which goes with 待寄送.
        assertEquals(30, state(EXCHANGES, 3));
    }

    /** Taps 寄送单号 once the carriers have arrived (the dialog lists them). */
    private static void openSendDialog(MaterialExchangeDetailActivity detail) {
        // The carrier list loads asynchronously, so the dialog is opened repeatedly until its
        // spinner has entries.
        waitUntil(() -> {
            bottomButton(detail, R.id.btn_return).performClick();
            if (((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spn_company)).getCount() > 0) {
                return true;
            }
            // An empty dialog is closed, so the next try opens a fresh one that reads the carriers
            // again.
            dialogButton(R.id.btn_neg);
            return false;
        });
        // Once loaded, the first carrier, 顺丰速运, is selected by default.
        assertEquals("顺丰速运", ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spn_company))
                .getSelectedItem().toString());
    }

    /** Fills the 添加产品 dialog and taps 添加. */
    private static void addProduct(MaterialExchangeEditActivity form, String name, String model, String sn, String qty) {
        // The dialog's four fields are filled in the order name, model, SN and quantity before 添加
        // is tapped.
        tap(form, R.id.btn_add);
        dialogType(R.id.edt_name, name);
        dialogType(R.id.edt_model, model);
        dialogType(R.id.edt_sn, sn);
        dialogType(R.id.edt_qty, qty);
        dialogButton(R.id.btn_pos);
    }
}
