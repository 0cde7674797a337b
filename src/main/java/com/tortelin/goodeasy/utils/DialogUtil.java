/*
 * Builds simple alert dialogs. dialogForOneButton shows a dialog from the dialog_know layout, and
 * its confirm button cancels it. dismissTowDialog cancels whatever dialog is held in the shared
 * static twoDialog field.
 */
package com.tortelin.goodeasy.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.tortelin.goodeasy.R;

/** 
 * 弹出框工具类 
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    static AlertDialog twoDialog;

    /**
     * 关闭两按钮
     */
    public static void dismissTowDialog() {
        // Does nothing when no dialog has been stored in the field.
        if (twoDialog != null) {
            twoDialog.cancel();

        }
    }

    /**
     * 一个按钮
     *
     * @param mcontext
     */
    public static void dialogForOneButton(Context mcontext) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_know, null);
        final AlertDialog dialog = new AlertDialog.Builder(mcontext)
                .setView(view)
                .show();
        // The button is looked up on the dialog only after show(), because the custom view is
        // installed into the dialog when it is shown.
        Button confirm = (Button) dialog.findViewById(R.id.confirm_button);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }

    public static void dialogForTwoButton(Context context, String title, String cancelStr, String confirmStr,
                                          View.OnClickListener confirmListener) {

    }
}
