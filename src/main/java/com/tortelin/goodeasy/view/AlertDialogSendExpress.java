/*
 * Collects a logistics company and a tracking number. builder() gives the spinner an empty adapter
 * and setCompanies replaces it with a real list. getBean() turns the selected company object and
 * the trimmed number into a SendExpressBean; both are required.
 */
package com.tortelin.goodeasy.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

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
public class AlertDialogSendExpress extends AlertDialog {

    private Spinner spnCompany;
    private EditText edtExpressNo;

    public AlertDialogSendExpress(Context context) {
        super(context);
    }

    @Override
    public AlertDialogSendExpress builder() {
        super.builder();
        // With this empty adapter, getBean reports that no company is chosen until setCompanies
        // supplies a list.
        setCompanies(null);
        return this;
    }

    @Override
    protected int layout() {
        return R.layout.alert_dialog_send_express;
    }

    @Override
    protected void bind(View view) {
        spnCompany = (Spinner) view.findViewById(R.id.spn_company);
        edtExpressNo = (EditText) view.findViewById(R.id.edt_express_no);
    }

    /** 下拉框显示各公司的 toString()（公司名）；null 当作空列表 */
    public AlertDialogSendExpress setCompanies(List<LogisticsCompanyBean> companies) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        List<LogisticsCompanyBean> items = companies == null
                ? new ArrayList<LogisticsCompanyBean>() : new ArrayList<>(companies);
        // context comes from the base class, set in the constructor.
        ArrayAdapter<LogisticsCompanyBean> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnCompany.setAdapter(adapter);
        return this;
    }

    @Override
    public SendExpressBean getBean() throws Exception {
        // getSelectedItem is null when the list is empty; otherwise it is the company object
        // itself, cast back from the adapter.
        LogisticsCompanyBean company = (LogisticsCompanyBean) spnCompany.getSelectedItem();
        if (company == null) {
            throw new Exception("请选择物流公司");
        }
        String number = edtExpressNo.getText().toString().trim();
        // The company is checked first, so when both fields are missing the company message wins.
        if (TextUtils.isEmpty(number)) {
            throw new Exception("请输入物流单号");
        }
        SendExpressBean bean = new SendExpressBean();
        // Code and name both come from the same chosen company object.
        bean.setLogisticsCode(company.getLogisticsCode());
        bean.setLogisticsCompany(company.getLogisticsCompany());
        bean.setLogisticsNumber(number);
        return bean;
    }
}
