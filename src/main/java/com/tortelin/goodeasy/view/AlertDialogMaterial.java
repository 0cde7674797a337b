/*
 * Collects one spare part. bind() finds the four fields in the layout chosen by layout(), and
 * getBean() checks them and copies them into a MaterialRequestItemBean.
 */
package com.tortelin.goodeasy.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.MaterialRequestItemBean;

/**
 * 添加备件的表单对话框：备件名称、备件编码、型号、数量。
 * getBean() 读回表单，备件名称没填或数量不对时抛出带提示文字的 Exception。
 * 点“确定”先执行监听；表单合格才关闭，不合格时留着让用户改。
 */
public class AlertDialogMaterial extends AlertDialog {

    private EditText edtName;
    private EditText edtCode;
    private EditText edtModel;
    private EditText edtQty;

    public AlertDialogMaterial(Context context) {
        super(context);
    }

    @Override
    public AlertDialogMaterial builder() {
        super.builder();
        return this;
    }

    @Override
    protected int layout() {
        return R.layout.alert_dialog_material;
    }

    @Override
    protected void bind(View view) {
        edtName = (EditText) view.findViewById(R.id.edt_name);
        edtCode = (EditText) view.findViewById(R.id.edt_code);
        edtModel = (EditText) view.findViewById(R.id.edt_model);
        edtQty = (EditText) view.findViewById(R.id.edt_qty);
    }

    @Override
    public MaterialRequestItemBean getBean() throws Exception {
        String name = edtName.getText().toString().trim();
        // The name is checked before the quantity, so when both are wrong the name message is
        // thrown.
        if (TextUtils.isEmpty(name)) {
            throw new Exception("请输入备件名称");
        }
        int n = readQty(edtQty);
        MaterialRequestItemBean bean = new MaterialRequestItemBean();
        bean.setName(name);
        // Code and model are optional and may be stored as empty strings.
        bean.setCode(edtCode.getText().toString().trim());
        bean.setModel(edtModel.getText().toString().trim());
        bean.setQty(n);
        return bean;
    }
}
