/*
 * Factory methods for app dialogs built on the common_dialog style. Only the loading dialog and
 * the system-message dialog are shown here; the others are returned unshown, for the caller to
 * wire buttons and call show(). The loading dialog is tracked in one static field so that a later
 * cancleLoadingDialog call can close it. As a result, only the most recent loading dialog is
 * reachable that way.
 */
package com.vellatix.hyitong.easy.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;

/**
 * 对话框: 加载框、确认框、系统提示框、分享框
 */
public class DailogUtil {
    //最近一次显示的加载框
    private static Dialog loadingDialog;

    /**
     * 显示加载框
     */
    public static Dialog showLoadingDialog(Context context) {
        // Uses the foundation_loading string resource as the message.
        return showLoadingDialog(context, context.getString(R.string.foundation_loading));
    }

    public static Dialog showLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_loading_layout);
        ((TextView) dialog.findViewById(R.id.loading_text)).setText(msg);
        // Touching outside does not close it; it stays until cancleLoadingDialog dismisses it or
        // the user presses back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Replaces any earlier reference, so if two loading dialogs are shown in a row,
        // cancleLoadingDialog closes only the second.
        loadingDialog = dialog;
        return dialog;
    }

    /**
     * 关闭最近一次显示的加载框
     */
    public static void cancleLoadingDialog() {
        // The isShowing guard skips dialogs that are already closed, and clearing the field makes
        // a repeated call a no-op.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * 确认框(未显示): 确定按钮 del_per_dia_sure 由调用者设置，取消按钮关闭对话框
     */
    public static Dialog CommonDialog(Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_common_layout);
        ((TextView) dialog.findViewById(R.id.dialog_msg)).setText(msg);
        Button cancel = (Button) dialog.findViewById(R.id.del_per_dia_cancel);
        // Only the cancel button is wired here; the dialog is captured as final so the listener
        // can dismiss it.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 指定布局的对话框(未显示)
     */
    public static Dialog CommonDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(layoutId);
        return dialog;
    }

    /**
     * 系统提示框(未显示): 标题 dialog_content，按钮 del_per_dia_cancel / del_per_dia_save 由调用者设置
     */
    public static Dialog CommonDialog_SystemMsg(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_system_msg_layout);
        ((TextView) dialog.findViewById(R.id.dialog_msg)).setText(msg);
        return dialog;
    }

    /**
     * 备案商品覆盖方式选择框(未显示): btn_cancel / btn_onlycode / btn_onlycode_yes 由调用者设置
     */
    public static Dialog Coverage_Information(Context context) {
        Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_coverage_information_layout);
        return dialog;
    }

    /**
     * 分享框(未显示)
     */
    public static Dialog CommonShareDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(layoutId);
        return dialog;
    }

    /**
     * 显示推送来的系统消息
     */
    public static Dialog SysMsgDialog(Context context, int msgType, String content) {
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_sys_msg_layout);
        ((TextView) dialog.findViewById(R.id.sys_msg_content)).setText(content);
        // Unlike the other factories, this one shows itself, and its OK button simply dismisses
        // it.
        dialog.findViewById(R.id.sys_msg_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
