/*
 * Collects a new password twice and hands it to an OnSettingPasswordListener once both entries are
 * non-empty and equal. Each failed check shows a toast, and a mismatch also clears both fields so
 * they are typed again. The close icon dismisses the dialog; the dialog does not close itself
 * after a successful entry.
 */
package com.welralix.pingping.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseDialog;
import com.welralix.pingping.interfaces.OnSettingPasswordListener;
import com.welralix.pingping.utils.ToastUtils;

public class PasswordSettingDialog extends BaseDialog {

    private ImageView closeDialogIv;
    private EditText inputPasswordEt;
    private EditText confirmPasswordEt;
    private TextView completeTv;
    private OnSettingPasswordListener listener;

    public PasswordSettingDialog(Context context) {
        super(context);
    }

    @Override
    public int setContentView() {
        return R.layout.dialog_password_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        closeDialogIv = (ImageView) findViewById(R.id.close_dialog_iv);
        inputPasswordEt = (EditText) findViewById(R.id.input_password_et);
        confirmPasswordEt = (EditText) findViewById(R.id.confirm_password_et);
        completeTv = (TextView) findViewById(R.id.completeTv);

        // Both clickable views use this dialog's onClick, which tells them apart by view id.
        closeDialogIv.setOnClickListener(this);
        completeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.completeTv:
                String inputPassword = inputPasswordEt.getText().toString();
                String confirmPassword = confirmPasswordEt.getText().toString();
                // The checks run in order (empty first entry, empty confirmation, then mismatch),
                // so only the first failing check is reported.
                if (TextUtils.isEmpty(inputPassword)) {
                    ToastUtils.show(context, context.getString(R.string.prompt_empty_password));
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtils.show(context, context.getString(R.string.prompt_confirm_password));
                } else if (!TextUtils.equals(inputPassword, confirmPassword)) {
                    ToastUtils.show(context, context.getString(R.string.prompt_noequal_password));
                    inputPasswordEt.setText(null);
                    confirmPasswordEt.setText(null);
                } else {
                    // There is no null check here, so setOnPasswordSettingListener must be called
                    // before a matching pair is submitted.
                    listener.passwordSetting(inputPassword);
                }
                break;
            case R.id.close_dialog_iv:
                dismiss();
                break;
        }
    }

    public void setOnPasswordSettingListener(OnSettingPasswordListener listener) {
        this.listener = listener;
    }
}
