/*
 * Collects one exchange item. bind() finds the four fields in the layout chosen by layout(), and
 * getBean() checks them and copies them into a MaterialExchangeItemBean.
 */
package com.tortelin.goodeasy.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.MaterialExchangeItemBean;

/**
 * 添加换货产品的表单对话框：产品名称、型号、序列号、数量。
 * getBean() 读回表单，产品名称没填或数量不对时抛出带提示文字的 Exception。
 * 点“确定”先执行监听；表单合格才关闭，不合格时留着让用户改。
 */
public class AlertDialogExchange extends AlertDialog {

    private EditText edtName;
    private EditText edtSn;
    private EditText edtModel;
    private EditText edtQty;

    public AlertDialogExchange(Context context) {
        super(context);
    }

    @Override
    public AlertDialogExchange builder() {
        super.builder();
        return this;
    }

    @Override
    protected int layout() {
        return R.layout.alert_dialog_exchange;
    }

    @Override
    protected void bind(View view) {
        edtName = (EditText) view.findViewById(R.id.edt_name);
        edtSn = (EditText) view.findViewById(R.id.edt_sn);
        edtModel = (EditText) view.findViewById(R.id.edt_model);
        edtQty = (EditText) view.findViewById(R.id.edt_qty);
    }

    @Override
    public MaterialExchangeItemBean getBean() throws Exception {
        String name = edtName.getText().toString().trim();
        // The name is checked before the quantity, so when both are wrong the name message is
        // thrown.
        if (TextUtils.isEmpty(name)) {
            throw new Exception("请输入产品名称");
        }
        int n = readQty(edtQty);
        MaterialExchangeItemBean bean = new MaterialExchangeItemBean();
        bean.setName(name);
        // Serial number and model are optional and may be stored as empty strings.
        bean.setSn(edtSn.getText().toString().trim());
        bean.setModel(edtModel.getText().toString().trim());
        bean.setQty(n);
        return bean;
    }
}
