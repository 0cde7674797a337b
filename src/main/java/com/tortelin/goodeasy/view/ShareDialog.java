/*
 * Shows a share sheet anchored to the bottom of the screen, with four share targets and a cancel
 * button. onCreate sets the layout, animation, gravity and width, then binds the views and wires
 * their clicks in initView. Binding follows setContentView because the views are looked up in the
 * window's decor view. Each share click first dismisses the dialog and then calls the matching
 * method of the OnShareListener given to setOnShareListener, if one is set.
 */
package com.tortelin.goodeasy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;

/**
 * 分享dialog
 */
public class ShareDialog extends Dialog {
    @BindView(R.id.ll_share_qq)
    LinearLayout llShareQq;
    @BindView(R.id.ll_share_wechat)
    LinearLayout llShareWechat;
    @BindView(R.id.ll_share_circle)
    LinearLayout llShareCircle;
    @BindView(R.id.ll_share_weibo)
    LinearLayout llShareWeibo;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    OnShareListener onShareListener;
    public ShareDialog(Context context) {
        super(context, R.style.FullScreenWhiteDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnimation);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Only the width is applied, set to the full display width in pixels; the height stays as
        // the layout sizes it.
        Integer[] widthHeight = getWindowWH(dialogWindow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = widthHeight[0];
        dialogWindow.setAttributes(lp);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Returns {width, height} in pixels, read from the metrics of the window manager's default
     * display.
     */
    public static Integer[] getWindowWH(Window dialogWindow) {
        Integer[] widthHeight = new Integer[2];
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        widthHeight[0] = outMetrics.widthPixels;
        widthHeight[1] = outMetrics.heightPixels;
        return widthHeight;
    }

    private void initView() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Without a listener, the click only closes the dialog.
                if (onShareListener != null){
                    onShareListener.onShareQQ();
                }
            }
        });
        llShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onShareListener != null){
                    onShareListener.onShareWechat();
                }
            }
        });
        llShareWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onShareListener != null){
                    onShareListener.onShareWeibo();
                }
            }
        });
        llShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onShareListener != null){
                    onShareListener.onShareCircle();
                }
            }
        });
    }

    /**
     * Has one callback per share target; each runs after dismiss() has been called.
     */
    public interface OnShareListener{
        void onShareQQ();
        void onShareWechat();
        void onShareWeibo();
        void onShareCircle();
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }
}
