package com.tortelin.goodeasy.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.LogisticsCompanyBean;
import com.tortelin.goodeasy.bean.SendExpressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 填寄送单号的表单对话框：物流公司（下拉选择）和物流单号。
 * getBean() 读回表单，没有选公司或没填单号时抛出带提示文字的 Exception。
 * 点“确定”先执行监听；表单合格才关闭，不合格时留着让用户改。
 */
public class AlertDialogSendExpress {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private Spinner spnCompany;
    private EditText edtExpressNo;
    private Button btnNeg;
    private Button btnPos;
    private View imgLine;

    public AlertDialogSendExpress(Context context) {
        this.context = context;
    }

    public AlertDialogSendExpress builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_send_express, null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        spnCompany = (Spinner) view.findViewById(R.id.spn_company);
        edtExpressNo = (EditText) view.findViewById(R.id.edt_express_no);
        btnNeg = (Button) view.findViewById(R.id.btn_neg);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        imgLine = view.findViewById(R.id.img_line);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCompanies(null);
        return this;
    }

    public AlertDialogSendExpress setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    /** 下拉框显示各公司的 toString()（公司名）；null 当作空列表 */
    public AlertDialogSendExpress setCompanies(List<LogisticsCompanyBean> companies) {
        List<LogisticsCompanyBean> items = companies == null
                ? new ArrayList<LogisticsCompanyBean>() : new ArrayList<>(companies);
        ArrayAdapter<LogisticsCompanyBean> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnCompany.setAdapter(adapter);
        return this;
    }

    public AlertDialogSendExpress setPositiveButton(String text, final View.OnClickListener listener) {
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

    public AlertDialogSendExpress setNegativeButton(String text, final View.OnClickListener listener) {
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

    public SendExpressBean getBean() throws Exception {
        LogisticsCompanyBean company = (LogisticsCompanyBean) spnCompany.getSelectedItem();
        if (company == null) {
            throw new Exception("请选择物流公司");
        }
        String number = edtExpressNo.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            throw new Exception("请输入物流单号");
        }
        SendExpressBean bean = new SendExpressBean();
        bean.setLogisticsCode(company.getLogisticsCode());
        bean.setLogisticsCompany(company.getLogisticsCompany());
        bean.setLogisticsNumber(number);
        return bean;
    }
}
