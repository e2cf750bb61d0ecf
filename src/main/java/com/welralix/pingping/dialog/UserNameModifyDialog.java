/*
 * Lets the user type a new nickname and passes it to an OnModifyNicknameListener when the complete
 * button is pressed; an empty entry only shows a prompt toast. The close icon dismisses the
 * dialog, which otherwise stays open after submitting.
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
import com.welralix.pingping.interfaces.OnModifyNicknameListener;
import com.welralix.pingping.utils.ToastUtils;

public class UserNameModifyDialog extends BaseDialog {

    private TextView completeTv;
    private EditText modifyNicknameEt;
    private ImageView closeIv;
    private OnModifyNicknameListener listener;

    public UserNameModifyDialog(Context context) {
        super(context);
    }

    @Override
    public int setContentView() {
        return R.layout.dialog_modify_username;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        closeIv = (ImageView) findViewById(R.id.close_dialog_iv);
        modifyNicknameEt = (EditText) findViewById(R.id.modify_nickname_et);
        completeTv = (TextView) findViewById(R.id.complete_tv);

        closeIv.setOnClickListener(this);
        completeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_dialog_iv:
                dismiss();
                break;
            case R.id.complete_tv:
                String nickname = modifyNicknameEt.getText().toString();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.show(context, context.getString(R.string.prompt_modify_nickname));
                } else {
                    // With no listener set, a valid nickname is read and silently dropped.
                    if (listener != null) {
                        listener.modifyNickname(nickname);
                    }
                }
                break;
        }
    }

    /**
     * Can be set or replaced at any time before the complete button is pressed, since onClick
     * reads the field on each click.
     */
    public void setModifyNicknameListener(OnModifyNicknameListener listener) {
        this.listener = listener;
    }

}
