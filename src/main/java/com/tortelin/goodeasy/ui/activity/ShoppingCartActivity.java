/*
 * Implements a shopping cart screen that reloads the cart from the server on every onResume and
 * keeps the items and their selection in ShoppingCartAdapter. Adapter callbacks trigger quantity
 * edits and deletes on the server. When the server confirms, the adapter is updated and the labels
 * are recomputed: the pay button shows the number of selected items and the total label the
 * selected sum. The select-all box toggles every item at once. The pay button builds a request
 * from the selected items, posts it, and on success opens CommitOrderActivity with the returned
 * order data. Every request uses the same pattern: the loading overlay is shown on start and
 * hidden on completion or error.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.CartInfoBean;
import com.tortelin.goodeasy.bean.DelCratBean;
import com.tortelin.goodeasy.bean.OrderPreproessingBean;
import com.tortelin.goodeasy.bean.ProductsParamBean;
import com.tortelin.goodeasy.ui.adapter.ShoppingCartAdapter;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShoppingCartActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.action_addtalk)
    ImageView actionAddtalk;
    @BindView(R.id.message_num)
    CircleBar messageNum;
    @BindView(R.id.home_message)
    RelativeLayout homeMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.xlv_goods)
    XListView xlvGoods;
    @BindView(R.id.cb_select_all)
    AppCompatCheckBox cbSelectAll;
    @BindView(R.id.tv_pic_total)
    TextView tvPicTotal;
    @BindView(R.id.vtn_pay)
    Button vtnPay;

    /**
     * Set to true when the change came from an item's own checkbox and to false when it came from
     * the select-all click.
     */
    boolean CheckedChanged = false;

    ShoppingCartAdapter shoppingCartAdapter;
    @Override
    protected int contentView() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        initToolbar("购物车");

        // The adapter owns the cart items; this activity reads selection and totals only through
        // it.
        shoppingCartAdapter = new ShoppingCartAdapter(this);
        xlvGoods.setAdapter(shoppingCartAdapter);
        xlvGoods.setPullLoadEnable(false);
        xlvGoods.setPullRefreshEnable(false);
        // Refresh reloads the whole cart. Load-more does nothing because the cart arrives in one
        // response.
        xlvGoods.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                getShoppingCartList();
            }

            @Override
            public void onLoadMore() {
            }
        });

        shoppingCartAdapter.setOnCheckedChangeListener(new ShoppingCartAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged() {
                CheckedChanged = true;
                // Keeps the button count, the total and the select-all box in step with the
                // adapter after any single item is checked or unchecked.
                vtnPay.setText("结算(" + shoppingCartAdapter.getSelectStute() + ")");
                tvPicTotal.setText("¥" + shoppingCartAdapter.getAllSelectTotal());
                cbSelectAll.setChecked(shoppingCartAdapter.getAllCheckAllStute());
            }

            @Override
            public void onEditionListener(CartInfoBean cartInfoBean,int i) {
                // Sends the quantity currently held in the item bean; the adapter is updated only
                // after the server accepts it.
                editionCartCount(i,cartInfoBean.getId()+"", cartInfoBean.getAmount() + "",cartInfoBean);
            }

            @Override
            public void onDelGoodsListener(CartInfoBean cartInfoBean,int i) {
                delCartGoods(i,cartInfoBean.getId()+"");
            }
        });

        // Toggling is handled by the click listener below. A checked-change listener would also
        // fire on the setChecked calls that sync this box to the adapter.
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }

        });

        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckedChanged = false;
                // Toggles from the adapter's state, not the box's own state. If all items are
                // selected they are all cleared; otherwise, for example with 2 of 3 selected, all
                // of them become selected.
                if (shoppingCartAdapter.getAllCheckAllStute()) {
                    shoppingCartAdapter.setAllCheck(false);
                } else {
                    shoppingCartAdapter.setAllCheck(true);
                }
                CheckedChanged = false;
                vtnPay.setText("结算(" + shoppingCartAdapter.getSelectStute() + ")");
                tvPicTotal.setText("¥" + shoppingCartAdapter.getAllSelectTotal());
            }
        });

        vtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkout only starts when at least one item is selected.
                if (shoppingCartAdapter.getSelectStute() > 0){
                    orderPreprocessing();
                }
            }
        });
    }

    /**
     * 获取购物商品
     */
    public List<ProductsParamBean.Products> getOrderListInfo() {
        // Copies the quantity, product id and single-product id of each selected cart item.
        // Unselected items are skipped, so the list is empty when nothing is selected.
        List<ProductsParamBean.Products> productsList = new ArrayList<>();
        List<CartInfoBean> goods = shoppingCartAdapter.getCartInfoBeanList();
        int count = goods.size();
        for (int i = 0; i < count; i++) {
            CartInfoBean goodsInfoBean = goods.get(i);
            if (goodsInfoBean.isSelect()){
                ProductsParamBean.Products products = new ProductsParamBean.Products();
                products.setNum(goodsInfoBean.getAmount());
                products.setProductId(goodsInfoBean.getProductId());
                products.setSingleProductId(goodsInfoBean.getSingleProductId());
                productsList.add(products);
            }
        }
        return productsList;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here means the cart shows the server's state again when the user returns from
        // another screen, for example after placing an order.
        getShoppingCartList();
    }

    /**
     * 商品预提交
     * 确认订单第一步，点击结算按钮
     */
    public void orderPreprocessing(){

        String user_id = SharePrefencesUtil.getUser_id(this);

        ProductsParamBean productsParamBean = new ProductsParamBean();
        productsParamBean.setMemberId(user_id);
        // The order request carries the stored user id and only the selected items.
        productsParamBean.setProducts(getOrderListInfo());

        getTestApi().orderPreprocessing(productsParamBean).compose(this.<BaseDataBean<OrderPreproessingBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataBean<OrderPreproessingBean>>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("postBean",e.toString());
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseDataBean<OrderPreproessingBean> result) {
                        // A return number of "1" means success; the returned order data is passed
                        // on as the serializable "OrderInfo" extra.
                        if (result.getReturnNo().equals("1")){
                            Intent intent = new Intent(ShoppingCartActivity.this, CommitOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("OrderInfo", result.getContent());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else {
                            showToast(result.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 获取购物商品
     */
    public void getShoppingCartList(){
        getTestApi().getShoppingCartList(SharePrefencesUtil.getUser_id(this)).compose(this.<BaseDataBean<List<CartInfoBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataBean<List<CartInfoBean>>>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        // The refresh indicator is stopped only after a successful stream, because
                        // RxJava does not call onCompleted after onError.
                        xlvGoods.stopRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("postBean",e.toString());
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseDataBean<List<CartInfoBean>> result) {
                        if (result.getReturnNo().equals("1")){
                            // The server list replaces the adapter's contents instead of being
                            // merged with them. The labels and the select-all box are then rebuilt
                            // from the new items.
                            shoppingCartAdapter.clearAll();
                            shoppingCartAdapter.addAll(result.getContent());
                            vtnPay.setText("结算(" + shoppingCartAdapter.getSelectStute() + ")");
                            tvPicTotal.setText("¥" + shoppingCartAdapter.getAllSelectTotal());
                            cbSelectAll.setChecked(shoppingCartAdapter.getAllCheckAllStute());
                        }else {
                            showToast(result.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 修改购物车商品数量
     */
    public void editionCartCount(final int position,String cartId,String amount,final CartInfoBean cartInfoBean){
        // The same request bean serves both edit and delete: edit fills cartId and num here, while
        // delete fills cartIds.
        DelCratBean delCratBean = new DelCratBean();
        delCratBean.setMemberId(SharePrefencesUtil.getUser_id(this));
        delCratBean.setCartId(cartId);
        delCratBean.setNum(amount);
        Log.e("editionCartCount",new Gson().toJson(delCratBean));

        getTestApi().editionCartCount(delCratBean).compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("postBean",e.toString());
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean result) {
                        if (result.getReturnNo().equals("1")){
                            // Writes the edited bean back at its position so the totals reflect
                            // the new quantity; the selection is unchanged, so the select-all box
                            // is not re-synced.
                            shoppingCartAdapter.setItem(position,cartInfoBean);
                            vtnPay.setText("结算(" + shoppingCartAdapter.getSelectStute() + ")");
                            tvPicTotal.setText("¥" + shoppingCartAdapter.getAllSelectTotal());
                        }else {
                            showToast(result.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 删除商品
     */
    public void delCartGoods(final int position,String cartIds){
        DelCratBean delCratBean = new DelCratBean();
        delCratBean.setMemberId(SharePrefencesUtil.getUser_id(this));
        // Only the one cart id passed in is sent, as the cartIds value.
        delCratBean.setCartIds(cartIds);
        Log.e("delCartGoods",new Gson().toJson(delCratBean));

        getTestApi().delCartGoods(delCratBean).compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("postBean",e.toString());
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean result) {
                        if (result.getReturnNo().equals("1")){
                            // The item is removed from the adapter only after the server confirms.
                            // The select-all box is then recomputed because the remaining items
                            // may all be selected.
                            shoppingCartAdapter.clearItem(position);
                            vtnPay.setText("结算(" + shoppingCartAdapter.getSelectStute() + ")");
                            tvPicTotal.setText("¥" + shoppingCartAdapter.getAllSelectTotal());
                            cbSelectAll.setChecked(shoppingCartAdapter.getAllCheckAllStute());
                        }else {
                            showToast(result.getReturnInfo());
                        }
                    }
                });
    }
}
