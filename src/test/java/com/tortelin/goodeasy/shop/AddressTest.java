/*
 * Drives the address screens through Robolectric, logging in as each shop role and reaching the
 * address book from the me tab. The guide's book lists addresses, adds one through the form and
 * its three-step region picker, and deletes one behind a confirm dialog. The dealer's book pages
 * ten rows at a time and shows rows he cannot edit. The installer's book is used to walk the
 * form's field checks in their order. Each saved or deleted address is then checked against the
 * fake server's "addresses" records, looked up by consignee name.
 */
package com.tortelin.goodeasy.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.AddAddressActivity;
import com.tortelin.goodeasy.ui.activity.AreaListActivity;
import com.tortelin.goodeasy.ui.activity.CityListActivity;
import com.tortelin.goodeasy.ui.activity.ClientAddressActivity;
import com.tortelin.goodeasy.ui.activity.MainActivity;
import com.tortelin.goodeasy.ui.activity.NewClientAddressActivity;
import com.tortelin.goodeasy.ui.activity.ProviceListActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The customer address book, the paged one, the address form with its region picker. */
public class AddressTest extends ShopJob {

    /** 我的 → 客户地址. */
    private static <T extends Activity> ActivityController<T> addressBook(String phone, Class<T> screen) {
        MainActivity main = loginAs(phone);
        tap(main, R.id.ll_me);
        tap(main, R.id.ll_address);
        return nextKept(screen);
    }

    /** Picks province, city and district in the region picker the form opened. */
    private static void pickRegion(String province, String city, String district) {
        // The picker is three screens, each expected as the next screen after the pick before it,
        // so the names must be given province first, then city, then district.
        pick(next(ProviceListActivity.class), province);
        pick(next(CityListActivity.class), city);
        pick(next(AreaListActivity.class), district);
    }

    @Test
    public void guideAddsAndDeletesCustomerAddresses() {
        ActivityController<ClientAddressActivity> book = addressBook(GUIDE, ClientAddressActivity.class);
        ListView list = book.get().findViewById(R.id.list);
        // The guide starts with two addresses, and the first of them is shown at index 0.
        waitForRows(list, 2);
        assertEquals("吴女士", text(list, 0, R.id.address_name));
        assertEquals("浙江省杭州市西湖区天目山路88号2单元601", text(list, 0, R.id.address_address));

        tap(book.get(), R.id.left_text);
        AddAddressActivity form = next(AddAddressActivity.class);
        assertEquals("添加地址", text(form.findViewById(R.id.title_tv), R.id.title_tv));
        type(form, R.id.add_address_name, "冯先生");
        type(form, R.id.add_address_phone, "13912345620");
        tap(form, R.id.add_address_address);
        pickRegion("浙江省", "宁波市", "海曙区");
        // The form shows the picked region as the three names joined by dashes, while the list
        // later shows them run together with the detail and no separator.
        assertEquals("浙江省-宁波市-海曙区", text(form.findViewById(R.id.add_address_address), R.id.add_address_address));
        type(form, R.id.add_address_detail, "中山西路9号");
        tap(form, R.id.add_address_btn, "保存成功");
        // Returning to the book reloads it, and the new address comes back on top, taking the
        // count from 2 to 3.
        backTo(book, form);
        waitForRows(list, 3);
        assertEquals("冯先生", text(list, 0, R.id.address_name));
        assertEquals("浙江省宁波市海曙区中山西路9号", text(list, 0, R.id.address_address));
        // The saved record keeps the district as the code 330203 rather than its name, and the
        // creator as the guide's member id 101.
        JsonObject saved = record("addresses", "ConsigneeName", "冯先生");
        assertEquals("330203", saved.get("Area").getAsString());
        assertEquals("101", saved.get("CreateMemberId").getAsString());

        // 删除 asks first; its 取消 keeps the address
        tap(row(list, 1).findViewById(R.id.address_delete));
        // Row 1 now holds the older first address, since the new one sits at index 0; the tap
        // opens the dialog read here.
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.findViewById(R.id.btn_pos));
        // Still three rows, because btn_pos is the button that cancels.
        assertEquals(3, rows(list));
        tap(row(list, 1).findViewById(R.id.address_delete));
        // Toasts left from the save are cleared, so the wait below can only match the toast of
        // this delete.
        ShadowToast.reset();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg));
        waitForToast("删除成功");
        waitForRows(list, 2);
        // The deleted address is gone from the server as well, so no record is found for its name.
        assertNull(record("addresses", "ConsigneeName", "吴女士"));
    }

    @Test
    public void dealerPagesTheTeamsAddressesAndEditsHisOwn() {
        ActivityController<NewClientAddressActivity> book = addressBook(DEALER, NewClientAddressActivity.class);
        ListView list = book.get().findViewById(R.id.list);
        // it loads its first page on opening and again on showing
        waitForRows(list, 10);
        // Letting the second load finish makes sure the rows checked below come from the final
        // list.
        settle();
        assertEquals("宋女士", text(list, 0, R.id.address_name));
        // The dealer may edit his own customers' addresses, so their edit control is shown.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.edit).getVisibility());
        // a sub-distributor's customer: shown, not editable
        assertEquals("钱女士", text(list, 8, R.id.address_name));
        assertEquals(View.GONE, row(list, 8).findViewById(R.id.edit).getVisibility());
        // The first page holds ten rows and the next page adds three, for 13.
        loadMore(list);
        waitForRows(list, 13);
        assertEquals("陈女士", text(list, 12, R.id.address_name));

        // Row 1 is one of the dealer's own addresses; the form opens titled for editing and filled
        // with its fields.
        tap(row(list, 1).findViewById(R.id.address_edit));
        AddAddressActivity form = next(AddAddressActivity.class);
        assertEquals("编辑地址", text(form.findViewById(R.id.title_tv), R.id.title_tv));
        assertEquals("梁先生", text(form.findViewById(R.id.add_address_name), R.id.add_address_name));
        type(form, R.id.add_address_name, "梁先生（新址）");
        type(form, R.id.add_address_detail, "学院路100号");
        tap(form, R.id.add_address_btn, "保存成功");
        backTo(book, form);
        // the book starts again from its first page, the changed address on top
        waitUntil(() -> rows(list) == 10 && text(list, 0, R.id.address_name).equals("梁先生（新址）"));
        // Settling after the wait makes sure no later load changes the list before the count and
        // the old top row, now at index 1, are checked.
        settle();
        assertEquals(10, rows(list));
        assertEquals("宋女士", text(list, 1, R.id.address_name));

        // Deleting the edited address brings the count down to nine, not refilled to ten.
        tap(row(list, 0).findViewById(R.id.address_delete));
        waitForToast("删除成功");
        waitForRows(list, 9);
        assertNull(record("addresses", "ConsigneeName", "梁先生（新址）"));
    }

    @Test
    public void addressFormChecksItsFieldsAndEditsTheRegion() {
        ActivityController<ClientAddressActivity> book = addressBook(INSTALLER, ClientAddressActivity.class);
        ListView list = book.get().findViewById(R.id.list);
        // The installer has a single address, and the form shows its region joined by dashes.
        waitForRows(list, 1);
        tap(row(list, 0).findViewById(R.id.address_edit));
        AddAddressActivity form = next(AddAddressActivity.class);
        assertEquals("浙江省-杭州市-拱墅区", text(form.findViewById(R.id.add_address_address), R.id.add_address_address));
        // The checks run in a fixed order (name, phone, phone format, detail), so each step fills
        // the field the last message named and empties the next one.
        type(form, R.id.add_address_name, "");
        tap(form, R.id.add_address_btn, "姓名不能为空");
        type(form, R.id.add_address_name, "刘先生");
        type(form, R.id.add_address_phone, "");
        tap(form, R.id.add_address_btn, "手机号不能为空");
        // A number starting with 12 fails the format check, while one starting with 13 passes it.
        type(form, R.id.add_address_phone, "12912345611");
        tap(form, R.id.add_address_btn, "手机号格式不正确");
        type(form, R.id.add_address_phone, "13912345611");
        type(form, R.id.add_address_detail, "");
        tap(form, R.id.add_address_btn, "地址详情不能为空");
        type(form, R.id.add_address_detail, "北京东路1号");
        // The region is changed last through the same picker, and the saved address shows the new
        // province before the kept detail.
        tap(form, R.id.add_address_address);
        pickRegion("江苏省", "南京市", "玄武区");
        tap(form, R.id.add_address_btn, "保存成功");
        backTo(book, form);
        waitUntil(() -> text(list, 0, R.id.address_address).equals("江苏省南京市玄武区北京东路1号"));
        // Editing keeps the count at one instead of adding a row.
        assertEquals(1, rows(list));

        tap(book.get(), R.id.left_text);
        // A new form has no region until the picker runs, so with name and phone filled in, the
        // save stops at the address check.
        AddAddressActivity empty = next(AddAddressActivity.class);
        type(empty, R.id.add_address_name, "许女士");
        type(empty, R.id.add_address_phone, "13912345621");
        tap(empty, R.id.add_address_btn, "地址不能为空");
    }
}
