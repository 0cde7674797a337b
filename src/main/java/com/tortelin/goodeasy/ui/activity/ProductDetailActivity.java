/*
 * Shows one product's detail page in a web view and lets the user order it or put it in the
 * shopping cart, with buttons and price set by the stored user type. initView reads the product
 * data from the launching Intent, loads the page, then initEvent fetches the product's single-item
 * options unless the user type is 4. That response builds selectPopupWindow, which the order and
 * cart buttons open. Every server call runs on the IO scheduler, reports back on the main thread,
 * is bound to the activity lifecycle and shows a loading indicator while it runs.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.OrderPreproessingBean;
import com.tortelin.goodeasy.bean.ProductFormat;
import com.tortelin.goodeasy.bean.ProductsParamBean;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.ShareManager;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.CircleBar;
import com.tortelin.goodeasy.view.SelectPopupWindow;
import com.tortelin.goodeasy.view.ShareDialog;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

   /**
    * Records which button opened the popup: 0 before any tap, then JOIN_CART_SELECT or
    * ORDER_SHOPPING_GOODS. onClick reads it when the popup's btn_commit is tapped.
    */
   private int joinCart=0;
    String id;
    String url = "";
    @BindView(R.id.product_webview)
    WebView product_webview;
    /**
     * Built only when getSingleProducts succeeds, so it stays null for user type 4 or after a
     * failed request. showPopuCart checks for that.
     */
    SelectPopupWindow selectPopupWindow;
    @BindView(R.id.btn_commitorder)
    Button btnCommitorder;
    @BindView(R.id.btn_join_cart)
    Button btnJoinCart;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.fm_look_cart)
    FrameLayout fmLookCart;
    @BindView(R.id.action_addtalk)
    ImageView actionAddtalk;
    /**
     * Created on the first tap of the share icon and reused after that.
     */
    ShareDialog shareDialog;
    @BindView(R.id.llt_add_goods)
    LinearLayout lltAddGoods;
    @BindView(R.id.home_message)
    RelativeLayout homeMessage;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.message_num)
    CircleBar messageNum;
    /**
     * Price text passed to the popup: the retail price by default, and the agency price for user
     * types 2 and 3.
     */
    String goodsPic;
    int amount;
    String title;
    /**
     * Starts as the Intent's image and is replaced by the chosen single item's image on each popup
     * commit, so a later share uses that image.
     */
    String image;
    String mShareTitle;
    /**
     * Decoded single-item options. Its list is indexed with selectPopupWindow.getSelectedIndex().
     */
    ProductFormat productFormat;
    public static final int JOIN_CART_SELECT = 1;
    public static final int ORDER_SHOPPING_GOODS = 2;

    @Override
    protected int contentView() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("key");
        // amount is only logged below and is not used anywhere else in this class.
        amount = getIntent().getIntExtra("amount", 0);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        mShareTitle = getIntent().getStringExtra("ShareTitle");

        Log.e("amount", amount + "");
        // Must run before any @BindView field below is touched, since they are null until bound.
        ButterKnife.bind(this);
        initToolbar("产品详情");

        homeMessage.setVisibility(View.VISIBLE);
        messageNum.setVisibility(View.GONE);
        actionAddtalk.setBackgroundResource(R.mipmap.ic_home_share);
        actionAddtalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built and its share listener wired only once, so later taps just
                // show it again.
                if (shareDialog == null) {

                    shareDialog = new ShareDialog(ProductDetailActivity.this);
                    sharDialog();
                }
                shareDialog.show();

            }
        });
        // price shown depends on the user type
        goodsPic = getIntent().getStringExtra("RetailPrice");
        // Type 3 shows lltAddGoods and uses the agency price. Type 2 uses the agency price and
        // hides the cart views, leaving only ordering. Type 4 hides lltAddGoods. Type 1 hides the
        // cart views and keeps the retail price. Any other type keeps the layout defaults.
        if (SharePrefencesUtil.getUserType(this) == 3) {
            lltAddGoods.setVisibility(View.VISIBLE);
            goodsPic = getIntent().getStringExtra("AgencyPrice");
        } else if (SharePrefencesUtil.getUserType(this) == 2) {
            goodsPic = getIntent().getStringExtra("AgencyPrice");
            fmLookCart.setVisibility(View.GONE);
            btnJoinCart.setVisibility(View.GONE);
            btnCommitorder.setText("提交订单");
        } else if (SharePrefencesUtil.getUserType(this) == 4) {
            lltAddGoods.setVisibility(View.GONE);
        } else if (SharePrefencesUtil.getUserType(this) == 1) {
            fmLookCart.setVisibility(View.GONE);
            btnJoinCart.setVisibility(View.GONE);
            btnCommitorder.setText("提交订单");
        }

        WebSettings settings = product_webview.getSettings();
        settings.setUseWideViewPort(true);//设置webview推荐使用的窗口，使html界面自适应屏幕
        // JavaScript is enabled so the remote page can run its scripts.
        settings.setJavaScriptEnabled(true);

        // The page address carries the product id and the stored member id as query parameters.
        url = "http://app.shop.example/Home/ProductInfo?id=" + id + "&memberId=" + SharePrefencesUtil.getUser_id(this);
        product_webview.loadUrl(url);
        initEvent();
    }

    @Override
    protected void initEvent() {
        btnCommitorder.setOnClickListener(this);
        btnJoinCart.setOnClickListener(this);
        fmLookCart.setOnClickListener(this);
        // Type 4 never loads the options, so selectPopupWindow stays null and both popup buttons
        // only show a toast.
        if(SharePrefencesUtil.getUserType(this)!=4){
            getSingleProducts();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // btn_commit belongs to the popup, which getSingleProducts gives this activity as its
            // click listener. joinCart then decides between ordering and adding to the cart.
            case R.id.btn_commit:
                image=productFormat.getSingleProductList().get(selectPopupWindow.getSelectedIndex()).getSingleImage();
                if (joinCart==ORDER_SHOPPING_GOODS){
                    orderPreprocessing();
                }else {
                    addShoppingCart();
                }
                break;
            case R.id.btn_commitorder:
                joinCart=ORDER_SHOPPING_GOODS;
                showPopuCart();
                break;
            case R.id.btn_join_cart:
                joinCart=JOIN_CART_SELECT;
                showPopuCart();
                break;
            case R.id.fm_look_cart:
                Intent cart = new Intent(this, ShoppingCartActivity.class);
                startActivity(cart);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCartCount();
    }

    //展示购物车弹框
    public void showPopuCart() {
        if (selectPopupWindow != null) {
            // Dims the window to half opacity while the popup shows. The popup's dismiss listener
            // restores full opacity.
            backgroundAlpha(0.5f);
            selectPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM
                    | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            showToast("网络异常");
        }
    }
    //添加购物车
    private void addShoppingCart() {

        String memberId = SharePrefencesUtil.getUser_id(this);
        // The chosen item comes from the popup's selected index and the quantity from its counter,
        // so the popup must exist here.
        String singleProductId="" +productFormat.getSingleProductList().get(selectPopupWindow.getSelectedIndex()).getSingleProductId();
        int quantity = selectPopupWindow.getSelectNum();

        getTestApi()
                .addShoppingCart(memberId,singleProductId, quantity)
                .compose(this.<BaseBean>bindToLifecycle())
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
                        Log.e("postBean", e.toString());
                        hideLoading();
                        showToast("网络异常");

                    }

                    @Override
                    public void onNext(BaseBean response) {
                        // ReturnNo "1" means success. On success the popup closes and the badge is
                        // re-queried. Any other value shows the server's ReturnInfo.
                        if (response.getReturnNo().equals("1")) {
                            selectPopupWindow.dismiss();
                            showToast("商品已加入购物车");
                            getCartCount();
                        } else {
                            showToast(response.getReturnInfo());
                        }
                    }

                });
    }

    //分享记录
    private void getProductShare() {
        // Sends the product id with "0", and the response is only logged.
        getTestApi()
                .getProductShare(id,"0")
                .compose(this.<BaseBean>bindToLifecycle())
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
                        Log.e("postBean", e.toString());
                        hideLoading();
                        showToast("网络异常");

                    }

                    @Override
                    public void onNext(BaseBean response) {
                        Log.e("postBeansuccess",new Gson().toJson(response));

                    }

                });
    }

    /**
     * 查询总购物车
     */
    public void getCartCount() {
        String memberId = SharePrefencesUtil.getUser_id(this);
        getTestApi()
                .getCartCount(memberId)
                .compose(this.<BaseBean>bindToLifecycle())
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
                        Log.e("postBean", e.toString());
                        hideLoading();
                        showToast("网络异常");

                    }

                    @Override
                    public void onNext(BaseBean response) {
                        // Content holds the count as text. "0" hides the badge, and any other
                        // value is shown as it is, so "3" displays 3.
                        if (response.getReturnNo().equals("1")) {
                            if ("0".equals(response.getContent())) {
                                tvGoodsNum.setVisibility(View.GONE);
                            } else {
                                tvGoodsNum.setVisibility(View.VISIBLE);
                                tvGoodsNum.setText(response.getContent());
                            }
                        } else {
                            showToast(response.getReturnInfo());
                        }
                    }

                });
    }


    //提交订单
    public void orderPreprocessing() {
        String memberId = SharePrefencesUtil.getUser_id(this);
        // Builds a one-item order: the selected quantity, this product's id and the chosen single
        // item's id.
        ProductsParamBean productsParamBean = new ProductsParamBean();
        productsParamBean.setMemberId(memberId);
        List<ProductsParamBean.Products> products = new ArrayList<>();
        ProductsParamBean.Products productsbean = new ProductsParamBean.Products();
        productsbean.setNum(selectPopupWindow.getSelectNum());
        productsbean.setProductId(id);
        productsbean.setSingleProductId(productFormat.getSingleProductList().get(selectPopupWindow.getSelectedIndex()).getSingleProductId());
        products.add(productsbean);
        productsParamBean.setProducts(products);
        getTestApi()
                .orderPreprocessing(productsParamBean)
                .compose(this.<BaseDataBean<OrderPreproessingBean>>bindToLifecycle())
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
                        Log.e("postBean", e.toString());
                        hideLoading();
                        showToast("网络异常");

                    }

                    @Override
                    public void onNext(BaseDataBean<OrderPreproessingBean> response) {
                        // On success the pre-processed order travels as the Serializable extra
                        // "OrderInfo" to CommitOrderActivity.
                        if (response.getReturnNo().equals("1")) {
                            selectPopupWindow.dismiss();
                            Intent intent = new Intent(ProductDetailActivity.this, CommitOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("OrderInfo", response.getContent());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            showToast(response.getReturnInfo());
                        }
                    }

                });
    }
    //根据规格ID查询单品信息
    private void getSingleProducts() {
        String memberId = SharePrefencesUtil.getUser_id(this);
        getTestApi()
                .GetSingleProducts(id,memberId)
                .compose(this.<BaseBean>bindToLifecycle())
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
                        Log.e("postBean", e.toString());
                        hideLoading();
                        showToast("网络异常");

                    }

                    @Override
                    public void onNext(BaseBean response) {
                        // Content is AES-encoded JSON. It is decoded and then mapped onto
                        // ProductFormat by Gson. A failure with an empty ReturnInfo shows nothing.
                        if (response.getReturnNo().equals("1")) {
                            String data = AESUtils.decode(response.getContent());
                            Log.i("AESUtils",data);
                            //解析
                              productFormat=new Gson().fromJson(data,ProductFormat.class);
                            // The popup receives the product options, this activity as its click
                            // listener, the title and the price chosen in initView.
                            selectPopupWindow = new SelectPopupWindow(ProductDetailActivity.this, productFormat, ProductDetailActivity.this, title, goodsPic);

                            // Restores full opacity however the popup is closed.
                            selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    backgroundAlpha(1f);
                                }
                            });
                        } else if (!response.getReturnInfo().equals("")) {
                            showToast(response.getReturnInfo());
                        }
                    }

                });
    }

    /**
     * Sets the window's alpha, from 0 (transparent) to 1 (opaque). This class passes 0.5 to dim
     * and 1 to restore.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public void sharDialog() {

        // The shared link carries the product id and plat=0.
        final String url ="http://app.shop.example/Home/ProductShare?id=" + id + "&plat=0";
        final ShareManager.ShareEntity shareEntity = new ShareManager.ShareEntity();
        shareEntity.title = title;
        // Wraps the share title in brackets, so "Tea" becomes "【Tea】".
        shareEntity.content ="【" +mShareTitle+ "】" ;
        shareEntity.shareUrl = url;
        shareEntity.imageurl = ImageLoaderUtil.imageUrl(image);//图片地址
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShareQQ(){
                // The QQ option only closes the dialog and sends no share.
                shareDialog.dismiss();

            }
            @Override
            public void onShareWechat(){
                shareDialog.dismiss();
                // The title is reset on each tap because the moments option overwrites the shared
                // entity's title. Without this, a moments share followed by a WeChat share would
                // keep the longer title.
                shareEntity.title = title;
                shareEntity.share_media = SHARE_MEDIA.WEIXIN;
                ShareManager.getInstance().share(ProductDetailActivity.this, shareEntity, mUmShareListener);

            }

            @Override
            public void onShareCircle(){
                shareDialog.dismiss();
                showLoading();
                // Joins the title and the bracketed content, so "Cup" and "【Tea】" give "Cup【Tea】".
                // It builds from the title field, so repeated taps do not stack.
                shareEntity.title=title+shareEntity.content;
                shareEntity.share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                ShareManager.getInstance().share(ProductDetailActivity.this, shareEntity, mUmShareListener);
            }
            @Override
            public void onShareWeibo() {
                shareDialog.dismiss();
                showLoading();
                shareEntity.title = title;
                shareEntity.share_media = SHARE_MEDIA.SINA;
                ShareManager.getInstance().share(ProductDetailActivity.this, shareEntity, mUmShareListener);
            }


        });
    }
    /**
     * Shared by every share option. Each outcome hides the loading indicator and shows its own
     * toast.
     */
    UMShareListener mUmShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            hideLoading();
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            hideLoading();
            showToast("分享错误");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            hideLoading();
            showToast("取消分享");

        }
    };
}
