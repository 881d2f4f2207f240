/*
 * Wraps one Dialog. builder must run before show or hideDialog, since both use the dialog it
 * creates, and each builder call replaces the previous dialog.
 */
package com.example.education.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog around a view that the caller inflates.
 */
public class BaseDialog {
    private final Context mContext;
    private Dialog mDialog;

    public BaseDialog(Context context) {
        mContext = context;
    }

    public BaseDialog builder(View view) {
        mDialog = new Dialog(mContext);
        // Must come before setContentView; Android refuses window feature requests once content is
        // set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void hideDialog() {
        mDialog.dismiss();
    }
}
