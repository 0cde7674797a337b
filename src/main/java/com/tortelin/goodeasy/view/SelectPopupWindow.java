/*
 * Builds a bottom pop-up in which the user picks a product variant and a quantity from a
 * ProductFormat. The constructor runs four steps in order. setColor_Type splits the attributes
 * into parallel id and name lists. setColor groups the other attribute's values under each colour.
 * setType shows the variant that matches each attribute's first value. setFlowTagLayout fills two
 * single-choice tag grids and attaches their listeners. A tap on a tag writes the chosen name into
 * dataList, and setValue then matches dataList against the single products, with initView
 * refreshing the shown variant and the shared SelectUtil tables. Callers read the result through
 * getSelectNum, getValue and getSelectedIndex.
 */
package com.tortelin.goodeasy.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.ProductFormat;
import com.tortelin.goodeasy.bean.TypeColorBean;
import com.tortelin.goodeasy.ui.adapter.PurchaseTypeGridAdapter;
import com.tortelin.goodeasy.ui.adapter.PurposeTypeListAdapter;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;
import com.tortelin.goodeasy.utils.SelectUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectPopupWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    Button btnAdd,btnRm,btn_commit;
    EditText tvVlue;
    ImageView pop_purchase_img,hide_pop;
    TextView tv_title,countJf,pop_stock,pop_type,month_sales,count_sales;
    ListView purchase_list;
    /**
     * Parallel lists filled by setColor_Type: rodList and colorList hold value ids, while
     * rodStringList and colorStringList hold the display names at the same positions.
     */
    List<String> colorStringList,rodStringList,colorList,rodList;
    /**
     * Holds one entry per colour name, in colorStringList order, listing the other attribute's
     * values of the single products with that colour, so a colour tag at position i uses entry i.
     */
    List<TypeColorBean> typeColorBeanList = new ArrayList<>();
    FlowTagLayout color_purchase_gird;
    FlowTagLayout type_purchase_gird;
    PurchaseTypeGridAdapter<String> colorGridAdapter,typeGridAdapter;
    PurposeTypeListAdapter listAdapter;
    Activity context;
    int num = 1 ;
    LayoutInflater inflater;
    /**
     * The quantity last set by the buttons or read by getSelectNum, starting at 1.
     */
    int selectNum =1;
    /**
     * index is the position in getSingleProductList() of the variant last shown by initView, and
     * maxQuantity is that variant's stock.
     */
    int maxQuantity,index,quantity;
    String title,singleGoodsId,goodsPrice;
    TextView tv_number;
    /**
     * Holds the chosen display names, one slot per product attribute: slot 0 for the colour grid
     * and slot 1 for the other grid.
     */
    private String[] dataList;
    ProductFormat dataBean;
    public SelectPopupWindow(final Activity context, final ProductFormat dataBean, View.OnClickListener itemsOnClick,String title,String goodsPrice) {
        super(context);
        this.dataBean = dataBean;
        this.context = context;
        this.title = title;
        this.goodsPrice = goodsPrice;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_purchase, null);
        pop_purchase_img = (ImageView) mMenuView.findViewById(R.id.pop_purchase_img);
        // The first single product's image is shown until a variant is matched.
        if (dataBean.getSingleProductList().get(0).getSingleImage() != null){
            ImageLoaderUtil.displayImage(dataBean.getSingleProductList().get(0).getSingleImage(), pop_purchase_img);
        }
        btnRm = (Button)  mMenuView.findViewById(R.id.btn_rm);
        btnAdd = (Button) mMenuView.findViewById(R.id.btn_add);
        tvVlue = (EditText) mMenuView.findViewById(R.id.tv_vlue);
        countJf = (TextView) mMenuView.findViewById(R.id.count_jf);
        tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.GONE);
        // Stores one selected tag position per attribute and is shared through SelectUtil; the
        // colour listener writes slot 0 and the other grid writes slot 1.
        SelectUtil.intList = new int[dataBean.getAttributeList().size()];

        colorGridAdapter = new PurchaseTypeGridAdapter(context);
        typeGridAdapter = new PurchaseTypeGridAdapter(context);
        color_purchase_gird = (FlowTagLayout) mMenuView.findViewById(R.id.color_purchase_gird);
        type_purchase_gird = (FlowTagLayout) mMenuView.findViewById(R.id.type_purchase_gird);
        color_purchase_gird.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        type_purchase_gird.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        color_purchase_gird.setAdapter(colorGridAdapter);
        type_purchase_gird.setAdapter(typeGridAdapter);

        pop_stock = (TextView) mMenuView.findViewById(R.id.pop_stock);
        hide_pop = (ImageView) mMenuView.findViewById(R.id.hide_pop);
        pop_type = (TextView) mMenuView.findViewById(R.id.pop_type);
        month_sales = (TextView) mMenuView.findViewById(R.id.month_sales);
        count_sales = (TextView) mMenuView.findViewById(R.id.count_sales);
        purchase_list = (ListView) mMenuView.findViewById(R.id.purchase_list);
        btn_commit = (Button) mMenuView.findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(itemsOnClick);
        dataList = new String[dataBean.getAttributeList().size()];
        // The order matters: setColor and setFlowTagLayout read the lists that setColor_Type
        // builds, and setFlowTagLayout also reads typeColorBeanList from setColor.
        setColor_Type();
        setColor();
        setType();
        setFlowTagLayout();


        hide_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the activity window alpha to 1, undoing any dimming set through
                // backgroundAlpha.
                backgroundAlpha(1f);
                dismiss();
            }
        });
        // 设置SelectPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPopupWindow弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置SelectPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Only an ACTION_UP above the top edge of the pop_layout panel closes the pop-up.
                // Returning true consumes every touch that reaches the root view.
                int top = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        backgroundAlpha(1f);
                        dismiss();
                    }
                }
                return true;
            }
        });
        //减一
        btnRm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field rather than selectNum, so a value the user typed is also
                // decremented.
                int num=Integer.parseInt(tvVlue.getText().toString());
                // 1 is the floor; at 1 or below the value stays unchanged.
                if (num<=1){
                }else{
                    num--;
                    tvVlue.setText(num+"");
                    selectNum=num;
                }
            }
        });
        //加一
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num=Integer.parseInt(tvVlue.getText().toString());
                // Increments while the value is at most 9999: 9999 becomes 10000, and 10000 stays
                // unchanged.
                if (!(num>9999)) {
                    num++;
                    tvVlue.setText(num + "");
                    selectNum=num;
                }
            }
        });
        //监听输入的数量是否为空
        tvVlue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field is reset to "1", so the buttons and getSelectNum do not parse
                // empty text.
                if (TextUtils.isEmpty(s.toString())){
                    tvVlue.setText("1");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });
}
    //获取选中的数量
    public int getSelectNum(){
       // Re-reads the field, so a typed quantity is returned even if no button was pressed.
       selectNum=Integer.parseInt(tvVlue.getText().toString());
        return selectNum;
    }
    //查找与默认选中值匹配的单品
    public void setType(){
        //每个属性默认取第一个值
        List<String> typeList = new ArrayList<>();
        // Takes the first name from each attribute's comma-separated values; for example, values
        // "Red,Blue" gives "Red".
        for (int i =0;i<dataBean.getAttributeList().size();i++){
            String[] valueIds = dataBean.getAttributeList().get(i).getValues().split(",");
            typeList.add(valueIds[0]);
        }
        // A single product matches when every one of its attribute values is in typeList. Each
        // match calls initView, so when several products match, the last one stays shown.
        for (int j = 0 ; j< dataBean.getSingleProductList().size();j++){
            //单品的属性个数
            int size1 = dataBean.getSingleProductList().get(j).getAttributeList().size();
            int size2 = 0;//匹配到的属性个数
            for (int k =0;k<dataBean.getSingleProductList().get(j).getAttributeList().size();k++){
               if (typeList.contains(dataBean.getSingleProductList().get(j).getAttributeList().get(k).getValue())){
                   size2++;
               }
            }
            if (size1==size2){
                initView(j);

            }
        }

    }
    //显示单品的信息
    public void initView(int j){
        // Records j and rebuilds SelectUtil.index, then shows variant j's image, points, monthly
        // and total sales, id and stock. tv_title shows the goodsPrice passed to the constructor,
        // not a price per variant.
        index = j;
        setData();
        if (dataBean.getSingleProductList().get(j).getSingleImage() != null){
            ImageLoaderUtil.displayImage(dataBean.getSingleProductList().get(j).getSingleImage(),pop_purchase_img);
        }
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("¥" + goodsPrice);

        countJf.setText(dataBean.getSingleProductList().get(j).getIntegral()+"");
        month_sales.setText(dataBean.getSingleProductList().get(j).getMonthSalesVolume()+"");
        count_sales.setText(dataBean.getSingleProductList().get(j).getSalesVolume()+"");
        singleGoodsId = dataBean.getSingleProductList().get(j).getSingleProductId();
        maxQuantity = dataBean.getSingleProductList().get(j).getStock();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    /**
     * Sets the host activity window's alpha, from 0 (transparent) to 1 (opaque).
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }
    //查找与当前选中值匹配的单品
    public void setValue(){
        // getData returns null while any slot is empty; no lookup happens then, so the previous
        // variant stays shown.
        List<String> typeList = getData();
        if (typeList==null){
            return;
        }
            // Uses the same all-attributes match as setType, but against the currently chosen
            // names.
            for (int j = 0 ; j< dataBean.getSingleProductList().size();j++){
                int size1 = dataBean.getSingleProductList().get(j).getAttributeList().size();
                int size2 = 0;
                for (int k =0;k<dataBean.getSingleProductList().get(j).getAttributeList().size();k++){
                    if (typeList.contains(dataBean.getSingleProductList().get(j).getAttributeList().get(k).getValue())){
                        size2++;
                    }
                }
                if (size1==size2){
                    initView(j);
                }
            }
    }
    public void setColor(){
        // For each colour name, collects the other attribute's value from every single product
        // whose colour attribute has that name. For example, products (Red,A), (Red,B) and
        // (Blue,A) give Red→[A,B] and Blue→[A].
        for (int i=0;i<colorStringList.size();i++){
            TypeColorBean bean = new TypeColorBean();
            bean.setColor(colorStringList.get(i));
            List<String> typeList = new ArrayList<String>();
            for (int j = 0 ; j< dataBean.getSingleProductList().size();j++){
                for (int k =0;k<dataBean.getSingleProductList().get(j).getAttributeList().size();k++){
                    if (colorStringList.get(i).equals(dataBean.getSingleProductList().get(j).getAttributeList().get(k).getValue())&&
                            dataBean.getSingleProductList().get(j).getAttributeList().get(k).getAttributeName().equals("颜色")){
                        //两种属性
                        if (k==0){
                            typeList.add(dataBean.getSingleProductList().get(j).getAttributeList().get(1).getValue());
                        }else{
                            typeList.add(dataBean.getSingleProductList().get(j).getAttributeList().get(0).getValue());
                        }
                    }
                }
            }
            bean.setType(typeList);
            typeColorBeanList.add(bean);
        }

    }
    /**
     * Returns the chosen names in attribute order, or null when any slot is empty.
     */
    public List<String> getValue(){
        return getData();
    }
    public int getSelectedIndex(){
        return index;
    }
    public void setData(){
        // Rebuilds one row per single product. A product with two attributes gets the list
        // positions of its first and second attribute values. A product with one attribute fills
        // column 0 when rodList is non-empty, otherwise column 1, and puts -1 in the other column.
        // If both lists are empty, the row keeps its default zeros.
        SelectUtil.index = new int[dataBean.getSingleProductList().size()][2];
        for (int i = 0; i<dataBean.getSingleProductList().size(); i++){
         if (dataBean.getSingleProductList().get(i).getAttributeList().size()==1){
             if (rodList.size()!=0){
                 SelectUtil.index[i][0] =indexOfValue(dataBean.getSingleProductList().get(i).getAttributeList().get(0));
                 SelectUtil.index[i][1] = -1;
             }else if (colorList.size() != 0){
                 SelectUtil.index[i][1] =indexOfValue(dataBean.getSingleProductList().get(i).getAttributeList().get(0));
                 SelectUtil.index[i][0] = -1;
             }
         }else if (dataBean.getSingleProductList().get(i).getAttributeList().size()==2){
             SelectUtil.index[i][0] = indexOfValue(dataBean.getSingleProductList().get(i).getAttributeList().get(0));
             SelectUtil.index[i][1] = indexOfValue(dataBean.getSingleProductList().get(i).getAttributeList().get(1));
         }
      }
    }
  //获取属性值在列表中的下标
    public int indexOfValue(ProductFormat.SingleProductListBean.AttributeListBean bean){
        // Looks up by value id: attribute id 1 searches rodList and attribute id 2 searches
        // colorList. For example, attribute id 2 with value id "7" and colorList ["5","7"] gives
        // 1. Any other id, or no match, gives -1.
        if (bean.getAttributeId() == 1){
            for (int i=0;i<rodList.size();i++){
                if (bean.getValueId().equals(rodList.get(i))){
                    return i;
                }
            }
        }
        if (bean.getAttributeId() == 2){
            for (int i= 0 ; i< colorList.size();i++){
                if (bean.getValueId().equals(colorList.get(i))){
                    return i;
                }
            }
        }
        return -1;
    }
    public void setColor_Type(){
        rodList = new ArrayList<String>();
        colorList = new ArrayList<String>();
        rodStringList = new ArrayList<String>();
        colorStringList = new ArrayList<String>();
        // Splits each attribute's comma-separated valueIds and values into parallel lists, chosen
        // by attribute name. The j-th id pairs with the j-th name, so values needs at least as
        // many entries as valueIds. Attributes with other names are skipped.
        for (int i = 0;i<dataBean.getAttributeList().size();i++){
            //属性值id
            String[] valueIds=dataBean.getAttributeList().get(i).getValueIds().split(",");
            //属性值名
            String[] values=dataBean.getAttributeList().get(i).getValues().split(",");
            if (dataBean.getAttributeList().get(i).getAttributeName().equals("杆种")){
                for (int j = 0;j<valueIds.length;j++){
                    rodList.add(valueIds[j]);
                    rodStringList.add(values[j]);
                }
            }else if (dataBean.getAttributeList().get(i).getAttributeName().equals("颜色")){
                for (int j = 0;j<valueIds.length;j++){
                    colorList.add(valueIds[j]);
                    colorStringList.add(values[j]);
                }
            }
        }
    }
    public void setFlowTagLayout(){
        // Preselects the first colour and its first companion value. An empty companion list
        // leaves slot 1 empty, so getData returns null until the user picks a value.
        dataList[0] = colorStringList.get(0);
        dataList[1] = typeColorBeanList.get(0).getType().isEmpty()
                ? "" : typeColorBeanList.get(0).getType().get(0);
        colorGridAdapter.onlyAddAll(colorStringList);
        typeGridAdapter.onlyAddAll(typeColorBeanList.get(0).getType());


        color_purchase_gird.setOnTagSelectListener(new OnTagSelectListener() {

            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    // Position i indexes both the colour adapter and typeColorBeanList, which
                    // share colorStringList order. The type grid is refilled with that colour's
                    // values, and slot 1 is reset to the first of them, because the earlier choice
                    // may not exist for the new colour.
                    for (int i : selectedList) {
                        sb.append((parent.getAdapter().getItem(i)));
                        SelectUtil.intList[0] = i;
                        dataList[0] = sb.toString();
                        typeGridAdapter.clearAndAddAll(typeColorBeanList.get(i).getType());

                        dataList[1] = typeColorBeanList.get(i).getType().isEmpty()
                                ? "" : typeColorBeanList.get(i).getType().get(0);
                    }
                } else {
                    // Deselecting clears slot 0, so setValue finds no variant until a colour is
                    // picked again.
                    dataList[0] = "";
                }
                setValue();
            }
        });
        type_purchase_gird.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selectedList) {
                        sb.append((parent.getAdapter().getItem(i)));
                        SelectUtil.intList[1] = i;
                        dataList[1] = sb.toString();
                    }
                } else {
                    // Deselecting the second grid clears slot 1, which likewise stops the variant
                    // lookup.
                    dataList[1] = "";
                }
                setValue();
            }
        });
    }
    public List<String> getData(){
        List<String > list = new ArrayList<String>();
        for (int i = 0;i < dataList.length; i++){
            // Any unset slot aborts the method with null rather than returning a partial list.
            if (dataList[i] == null||dataList[i].equals("")){
                return null;
            }
            list.add(dataList[i]);
        }
        Log.e("return",list.toString());
        return list;
    }
}
