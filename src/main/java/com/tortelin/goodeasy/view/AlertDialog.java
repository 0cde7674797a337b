/*
 * A chainable dialog wrapper that form subclasses extend. builder() inflates layout(), caches the
 * shared title, message, button and divider views, calls bind() so a subclass can find its own
 * fields, and wraps the view in a Dialog. Every setter and show() use those cached views and the
 * dialog, so builder() must run first. Button clicks go through setButton, which decides whether
 * to dismiss; for the positive button it asks getBean() through formValid().
 */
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

/**
 * 居中的确认对话框（不是 android.app.AlertDialog）：
 * new AlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).setNegativeButton(..).show()。
 * 点任一按钮先执行它的监听，再关闭对话框。只显示设置过的标题、内容和按钮。
 * 表单对话框（AlertDialogMaterial 等）继承它，换掉布局，并在表单不合格时让“确定”不关闭。
 */
public class AlertDialog {

    /**
     * Protected so that subclasses can build adapters and views with it.
     */
    protected final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;
    private View imgLine;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Inflated without a parent because the Dialog supplies the layout parameters below.
        View view = LayoutInflater.from(context).inflate(layout(), null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        btnNeg = (Button) view.findViewById(R.id.btn_neg);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        imgLine = view.findViewById(R.id.img_line);
        // Runs after the shared views are found and before the Dialog exists; subclasses look up
        // their fields in the same inflated view.
        bind(view);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The dialog is 85 percent of the screen width, e.g. 918 px on a 1080 px screen; its
        // height wraps the content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    protected int layout() {
        return R.layout.alert_dialog;
    }

    /** 表单对话框在这里找自己的输入框 */
    protected void bind(View view) {
    }

    /** 表单对话框读回表单，不合格时抛出带提示文字的 Exception；普通对话框没有表单 */
    protected Object getBean() throws Exception {
        return null;
    }

    /** 表单合格时“确定”才关闭对话框，不合格的提示由调用方显示 */
    private boolean formValid() {
        try {
            // Only whether getBean throws matters; the returned bean is discarded. The base
            // getBean returns null, so a plain dialog always counts as valid.
            getBean();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** 数量输入框：必填的正整数 */
    protected static int readQty(EditText edtQty) throws Exception {
        // Examples: "" throws the enter-quantity message. "abc", "0", "-3", or a value past int
        // range such as "99999999999" throw the correct-quantity message. " 12 " returns 12.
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
        return n;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        // Needs builder() to have run, since dialog is created there.
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        // Null or empty text falls back to the alert_dialog_ok string.
        button.setText(TextUtils.isEmpty(text) ? context.getString(R.string.alert_dialog_ok) : text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The caller's listener runs before dismissal, while the form is still on
                    // screen and readable.
                    listener.onClick(v);
                }
                // The negative button always dismisses; the positive button dismisses only when
                // the form passes.
                if (v != btnPos || formValid()) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void show() {
        // 两个按钮都有时中间加分隔线；一个都没设置时给一个“确定”关闭
        if (btnPos.getVisibility() != View.VISIBLE && btnNeg.getVisibility() != View.VISIBLE) {
            // This default button has no listener, so a tap only dismisses.
            setButton(btnPos, null, null);
        }
        imgLine.setVisibility(btnPos.getVisibility() == View.VISIBLE && btnNeg.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
