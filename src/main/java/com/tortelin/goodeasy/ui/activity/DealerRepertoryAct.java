/*
 * Shows a dealer's stock for one product. It starts from a distributor id and a product id,
 * fetches the product's attributes and its single-product variants, and lets the user pick a color
 * and a 杆种 value from two single-select tag grids. The response is AES-decoded, parsed with Gson,
 * then handled in a fixed order: setColor_Type() splits the attribute values into color and 杆种
 * lists, setColor() finds for each color the 杆种 values that exist with it, setType() shows the
 * default variant, and setFlowTagLayout() fills the grids and sets the listeners. Each pick
 * updates dataList, and setValue() finds the variant matching both picks and shows its stock
 * amount.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.DealerRepertoryBean;
import com.tortelin.goodeasy.bean.TypeColorBean;
import com.tortelin.goodeasy.ui.adapter.PurchaseTypeGridAdapter;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.SelectUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.FlowTagLayout;
import com.tortelin.goodeasy.view.OnTagSelectListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DealerRepertoryAct extends BaseActivity {
    @BindView(R.id.color_gird)
    FlowTagLayout colorGird;
    @BindView(R.id.rg_color)
    RadioGroup rgColor;
    @BindView(R.id.color_gz_gird)
    FlowTagLayout colorGzGird;
    @BindView(R.id.rg_gz)
    RadioGroup rgGz;
    @BindView(R.id.tv_p_name)
    TextView tvPName;
    @BindView(R.id.tv_c_num)
    TextView tvCNum;
    @BindView(R.id.img_goods)
    ImageView imgGoods;

    /**
     * Value ids and display strings of the 颜色 attribute, paired by index; rodList and
     * rodStringList do the same for 杆种. setColor_Type() rebuilds all four on each successful
     * response.
     */
    List<String> colorList;
    List<String> colorStringList;
    List<String> rodList;
    List<String> rodStringList;
    /**
     * One entry per color, in colorStringList order, holding the 杆种 values that occur with that
     * color, so tag position i in the color grid indexes this list. Entries are appended, never
     * cleared, on each response.
     */
    List<TypeColorBean> typeColorBeanList = new ArrayList<>();
    PurchaseTypeGridAdapter<String> colorGridAdapter;
    PurchaseTypeGridAdapter<String> typeGridAdapter;
    int selectNum = 1;
    /**
     * Position in getSingleProductList() of the variant last shown, set by showSingleProduct().
     */
    int index;

    DealerRepertoryBean.ContentBean mDataBean;

    DealerRepertoryBean dealerRepertoryBean;

    /**
     * Starts the screen; initView() reads both ids back from the intent and sends them with the
     * request.
     */
    public static void show(Context mContext,String distributorId,String productId) {
        Intent intent = new Intent(mContext, DealerRepertoryAct.class);
        intent.putExtra("distributorId", distributorId);
        intent.putExtra("productId", productId);
        mContext.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_dealer_repertory;
    }

    @Override
    protected void initView() {
        initToolbar("库存详情");
        ButterKnife.bind(this);
        // The adapters are attached before the request returns, so both grids stay empty until
        // setFlowTagLayout() fills them.
        colorGridAdapter = new PurchaseTypeGridAdapter<>(this);
        typeGridAdapter = new PurchaseTypeGridAdapter<>(this);
        // single selection mode
        colorGird.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        colorGzGird.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        colorGird.setAdapter(colorGridAdapter);
        colorGzGird.setAdapter(typeGridAdapter);
        // Distributor and product ids come from the launching intent; the user id comes from
        // shared preferences.
        distributorId =  getIntent().getStringExtra("distributorId");
        productId =  getIntent().getStringExtra("productId");
        reqDate(SharePrefencesUtil.getUser_id(this),distributorId,productId);
    }
    String distributorId;
    String productId;
    public void reqDate(final String userId,String distributorId,String productId){
        // bindToLifecycle() ends the subscription with the activity lifecycle, so the callbacks
        // below do not run on a destroyed screen.
        getTestApi().GetMyDealerDistributorProductsD(userId,distributorId,productId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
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
                        hideLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        // Only returnNo "1" counts as success; any other value shows the server's
                        // returnInfo as a toast.
                        if(data.getReturnNo().equals("1")) {
                            String result = AESUtils.decode(data.getContent()) ;
                            // The decoded content is wrapped with the start and end strings before
                            // Gson parses it into DealerRepertoryBean.
                            result = start+result+end;
                            Log.e("lvOrder",result);
                            dealerRepertoryBean = new Gson().fromJson(result,DealerRepertoryBean.class);
                            mDataBean = dealerRepertoryBean.getContent();
                            // dataList holds the two choices: slot 0 the chosen color and slot 1
                            // the chosen rod type. intList gets one slot per attribute.
                            dataList = new String[2];
                            // SelectUtil.intList holds the chosen tag position per attribute:
                            // index 0 is written by the color grid, index 1 by the 杆种 grid.
                            SelectUtil.intList = new int[mDataBean.getAttributeList().size()];
                            // Order matters: setColor() reads colorStringList built by
                            // setColor_Type(), and setFlowTagLayout() reads typeColorBeanList
                            // built by setColor().
                            setColor_Type();
                            setColor();
                            setType();
                            setFlowTagLayout();
                        }else {
                            showToast(data.getReturnInfo());
                        }
                    }
                });
    }
    /**
     * Shows the default product, the one whose attribute values are all the first listed value of
     * each attribute. If several match, the last one wins because showSingleProduct() overwrites.
     */
    public void setType(){
        // Example: attribute values "red,blue" and "A,B" give str = [red, A], so a variant with
        // values red and A is shown.
        List<String> str = new ArrayList<>();
        for (int i = 0; i<mDataBean.getAttributeList().size(); i++){
            str.add(mDataBean.getAttributeList().get(i).getValues().split(",")[0]);
        }
        for (int i = 0; i<mDataBean.getSingleProductList().size(); i++){
            boolean re = true;
            for (int j = 0; j<mDataBean.getSingleProductList().get(i).getAttributeList().size(); j++){
                // One value missing from str rules the variant out; values are compared as text
                // only, not per attribute.
                if(!str.contains(mDataBean.getSingleProductList().get(i).getAttributeList().get(j).getValue())){
                    re = false;
                }
            }
            if(re){
                showSingleProduct(i);
            }
        }
    }
    /**
     * Sorts attribute values into the two pairs of lists by attribute name and ignores attributes
     * with any other name. valueIds and values are both split on commas and paired by position, so
     * values needs at least as many entries as valueIds.
     */
    public void setColor_Type(){
        rodList = new ArrayList<>();
        colorList = new ArrayList<>();
        rodStringList = new ArrayList<>();
        colorStringList = new ArrayList<>();
        for (int i = 0 ; i<mDataBean.getAttributeList().size(); i++){
            String[] valueIds = mDataBean.getAttributeList().get(i).getValueIds().split(",");
            String [] values = mDataBean.getAttributeList().get(i).getValues().split(",");
            if(mDataBean.getAttributeList().get(i).getAttributeName().equals("杆种")){
                for (int j = 0 ; j<valueIds.length; j++){
                    rodList.add(valueIds[j]);
                    rodStringList.add(values[j]);
                }
            }else if(mDataBean.getAttributeList().get(i).getAttributeName().equals("颜色")){
                for (int j = 0 ; j<valueIds.length; j++){
                    colorList.add(valueIds[j]);
                    colorStringList.add(values[j]);
                }
            }
        }
    }
    /**
     * Current choice as text: slot 0 is the color, slot 1 the 杆种 value; an empty string means that
     * grid has nothing chosen.
     */
    private String[] dataList ;
    public void setFlowTagLayout(){
        // Without colors or without the color-to-type table the grids stay empty and no listeners
        // are set.
        if(colorStringList.size()==0){
            return;
        }
        if(typeColorBeanList.size()==0){
            return;
        }
        // Preselects the first color and its first 杆种 value so both slots start filled and
        // getData() can return a list.
        dataList[0] = colorStringList.get(0);
        dataList[1] = typeColorBeanList.get(0).getType().isEmpty()
                ? "" : typeColorBeanList.get(0).getType().get(0);
        colorGridAdapter.onlyAddAll(colorStringList);
        typeGridAdapter.onlyAddAll(typeColorBeanList.get(0).getType());
        colorGird.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // In single mode the list holds at most one position; an empty list means the tag
                // was deselected.
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selectedList) {
                        sb.append(parent.getAdapter().getItem(i));
                        SelectUtil.intList[0] = i;
                        dataList[0] = sb.toString();
                        // Choosing color i swaps the second grid to the 杆种 values of
                        // typeColorBeanList.get(i) and resets slot 1 to its first value, or to
                        // empty if that color has none.
                        typeGridAdapter.clearAndAddAll(typeColorBeanList.get(i).getType());
                        dataList[1] = typeColorBeanList.get(i).getType().isEmpty() ? "" : typeColorBeanList.get(i).getType().get(0);
                    }
                } else {
                    dataList[0] = "";
                }
                setValue();
            }
        });
        colorGzGird.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selectedList) {
                        sb.append(parent.getAdapter().getItem(i));
                        SelectUtil.intList[1] = i;
                        dataList[1] = sb.toString();
                    }
                } else {
                    // With slot 1 empty, setValue() returns early and the previously shown stock
                    // stays on screen.
                    dataList[1] = "";
                }
                setValue();
            }
        });
    }
    /**
     * Same matching as setType(), but against the user's two choices; does nothing until both
     * slots are non-empty.
     */
    public void setValue(){
        List<String> ss = getData();
        if(ss==null){
            return;
        }
        for (int i = 0; i<mDataBean.getSingleProductList().size(); i++){
            boolean re = true;
            for (int j = 0; j<mDataBean.getSingleProductList().get(i).getAttributeList().size(); j++){
                if(!ss.contains(mDataBean.getSingleProductList().get(i).getAttributeList().get(j).getValue())){
                    re = false;
                }
            }
            if(re){
                showSingleProduct(i);
            }
        }
    }
    /**
     * Image and name come from the product itself and are the same for each variant; only the
     * amount text depends on index.
     */
    public void showSingleProduct(int index){
        this.index = index;
        if(mDataBean.getProduct().getImageUrl()!=null)
        ImageLoaderUtil.displayImage(mDataBean.getProduct().getImageUrl(),imgGoods);
        tvPName.setText(dealerRepertoryBean.getContent().getProduct().getProductName());
        tvCNum.setText(String.valueOf(mDataBean.getSingleProductList().get(index).getAmount()));
    }
    /**
     * For each color, collects the other attribute value of every variant whose 颜色 attribute
     * equals that color. The other value is taken by position, index 1 when the color sits at
     * index 0 and index 0 otherwise, so each variant is read as having two attributes. Example:
     * variants [red, A] and [B, red] give red -> [A, B].
     */
    public void setColor(){
        for (int i = 0; i<colorStringList.size(); i++){
            TypeColorBean typeColorBean = new TypeColorBean();
            typeColorBean.setColor(colorStringList.get(i));
            List<String> typeList = new ArrayList<>();
            for (int j = 0; j<mDataBean.getSingleProductList().size(); j++){
                for (int z =  0; z<mDataBean.getSingleProductList().get(j).getAttributeList().size();z++){
                    if(colorStringList.get(i).equals(mDataBean.getSingleProductList().get(j).getAttributeList().get(z).getValue())
                            &&mDataBean.getSingleProductList().get(j).getAttributeList().get(z).getAttributeName().equals("颜色")){
                        if(z==0){
                            typeList.add(mDataBean.getSingleProductList().get(j).getAttributeList().get(1).getValue());
                        }else {
                            typeList.add(mDataBean.getSingleProductList().get(j).getAttributeList().get(0).getValue());
                        }
                    }
                }
            }
            typeColorBean.setType(typeList);
            typeColorBeanList.add(typeColorBean);
        }
    }
    /**
     * Copies dataList into a list for contains() checks and returns null once a slot is empty,
     * which tells setValue() the choice is incomplete.
     */
    public List<String> getData(){
        List<String> data_list = new ArrayList<>();
        for (int i = 0 ; i<dataList.length; i++){
            data_list.add(dataList[i]);
            if(dataList[i].equals(""))
                return null;
        }
        Log.e("return",data_list.toString());
        return data_list;
    }
}
