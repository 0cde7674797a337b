package com.tortelin.goodeasy.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.MaterialExchangeItemBean;

/**
 * 添加换货产品的表单对话框：产品名称、型号、序列号、数量。
 * getBean() 读回表单，名称或数量不合格时抛出带提示文字的 Exception。
 * 点“确定”先执行监听；表单合格才关闭，不合格时留着让用户改。
 */
public class AlertDialogExchange {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private EditText edtName;
    private EditText edtSn;
    private EditText edtModel;
    private EditText edtQty;
    private Button btnNeg;
    private Button btnPos;
    private View imgLine;

    public AlertDialogExchange(Context context) {
        this.context = context;
    }

    public AlertDialogExchange builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_exchange, null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        edtName = (EditText) view.findViewById(R.id.edt_name);
        edtSn = (EditText) view.findViewById(R.id.edt_sn);
        edtModel = (EditText) view.findViewById(R.id.edt_model);
        edtQty = (EditText) view.findViewById(R.id.edt_qty);
        btnNeg = (Button) view.findViewById(R.id.btn_neg);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        imgLine = view.findViewById(R.id.img_line);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialogExchange setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public AlertDialogExchange setPositiveButton(String text, final View.OnClickListener listener) {
        btnPos.setText(TextUtils.isEmpty(text) ? context.getString(R.string.alert_dialog_ok) : text);
        btnPos.setVisibility(View.VISIBLE);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                try {
                    getBean();
                    dialog.dismiss();
                } catch (Exception e) {
                    // 表单不合格：提示由调用方显示，对话框保留
                }
            }
        });
        return this;
    }

    public AlertDialogExchange setNegativeButton(String text, final View.OnClickListener listener) {
        btnNeg.setText(text);
        btnNeg.setVisibility(View.VISIBLE);
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        imgLine.setVisibility(btnPos.getVisibility() == View.VISIBLE && btnNeg.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public MaterialExchangeItemBean getBean() throws Exception {
        String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            throw new Exception("请输入产品名称");
        }
        String qty = edtQty.getText().toString().trim();
        if (TextUtils.isEmpty(qty)) {
            throw new Exception("请输入数量");
        }
        int n;
        try {
            n = Integer.parseInt(qty);
        } catch (NumberFormatException e) {
            throw new Exception("请输入正确的数量");
        }
        if (n <= 0) {
            throw new Exception("请输入正确的数量");
        }
        MaterialExchangeItemBean bean = new MaterialExchangeItemBean();
        bean.setName(name);
        bean.setSn(edtSn.getText().toString().trim());
        bean.setModel(edtModel.getText().toString().trim());
        bean.setQty(n);
        return bean;
    }
}
