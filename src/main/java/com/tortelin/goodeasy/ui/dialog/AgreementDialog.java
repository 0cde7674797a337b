/*
 * Shows a centred consent dialog whose text holds two tappable ranges, and each range opens WebAct
 * with a title and an address. onCreate inflates the layout, wires both buttons in findViews and
 * then builds the styled text in initText, which needs mTvContent to be found already. The buttons
 * act on the WelcomeActivity given through setActivity: cancel finishes it, and OK calls its
 * continueDone and then closes the dialog. So setActivity has to be called before the user can
 * press a button or tap a link.
 */
package com.tortelin.goodeasy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.ui.activity.WebAct;
import com.tortelin.goodeasy.ui.activity.WelcomeActivity;

public class AgreementDialog extends Dialog {


    /**
     * Host screen that the buttons and links act on; it stays null until setActivity runs.
     */
    private WelcomeActivity mActivity;

    private TextView mTvContent;
    private Button mBtnCancel;
    private Button mBtnOk;

    protected AgreementDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public AgreementDialog(Context context) {
        super(context);
    }

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_agreement);
        // Only touches outside the window are ignored; whether Back cancels still follows the
        // cancelable flag passed to the constructor.
        setCanceledOnTouchOutside(false);
        findViews();
        initText();
    }

    private void findViews() {
        mTvContent = (TextView) findViewById(R.id.content);
        mBtnCancel = (Button) findViewById(R.id.btnCancel);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining finishes the host activity directly; the dialog is not dismissed
                // first.
                mActivity.finish();
            }
        });
        mBtnOk = (Button) findViewById(R.id.btnOk);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // continueDone runs before dismiss, so the host acts while the dialog is still
                // showing.
                mActivity.continueDone();
                dismiss();
            }
        });
    }

    public void setActivity(WelcomeActivity activity){
        this.mActivity=activity;
    }

    private void initText() {
        String content = "请你务必审阅、充分理解“用户服务协议”和“隐私政策”各条款，我们需要收集你的设备信息、操作日志等个人信息。你可阅读《用户服务协议》及《隐私政策》了解详细信息。如果您同意，请点击“同意”并接受我们的服务。";
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        // 58..64 and 67..71 are character offsets into content, with the end excluded, so the
        // first link spans six characters and the second four; rewording the sentence means
        // recounting all four offsets.
        span = setSpannableText(span, 58, 64,67,71);
        // Without LinkMovementMethod the TextView does not pass touches to a ClickableSpan, so
        // neither link would respond.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvContent.setText(span);
        //去除点击字体后字体背景颜色变化
        mTvContent.setHighlightColor(ContextCompat.getColor(getContext(),R.color.transparent));
    }

    private void openUrl(String name,final String url) {
        // The intent is built and started from mActivity rather than from the dialog's own
        // context.
        Intent intent=new Intent(mActivity, WebAct.class);
        intent.putExtra("Name",name);
        intent.putExtra("Url",url);
        mActivity.startActivity(intent);
    }

    /**
     * 创建可点击的文字
     *
     * @param span  SpannableString
     * @param start 可点击文字的起始位置
     * @param end   结束
     * @return 设置好点击的span
     */
    private SpannableStringBuilder setSpannableText(SpannableStringBuilder span, int start, int end,int start2,int end2) {

        // start2 and end2 mark the second range in the same way that start and end mark the first;
        // the builder passed in is changed in place and then returned.
        ClickableSpan agreementLink = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                openUrl("用户服务协议","https://docs.example/agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link look first; after that the underline is removed
                // and the colour is replaced with colorPrimary.
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去掉下划线
                ds.setColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
            }
        };

        ClickableSpan privacyLink = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                openUrl("隐私策略","https://docs.example/privacy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去掉下划线
                ds.setColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted right at either edge outside the link.
        span.setSpan(agreementLink, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(privacyLink,start2,end2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;

    }
}
