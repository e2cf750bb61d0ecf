/*
 * Builds alert-style dialogs from a fluent Builder. The setters only record a title, a message or
 * a custom content view, and up to three button texts with DialogInterface listeners. create()
 * turns that state into a CustomDialog with the IOSCustomDialog style: it inflates the layout and
 * sizes the window to 80% of the display width. It then shows or hides each button and divider
 * depending on which texts were set.
 */
package com.welralix.pingping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welralix.pingping.R;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Every setter returns the builder for chaining; nothing is inflated until create() runs.
	 */
	public static class Builder {
		private Context context;

		private String customDialogTitle;
		private String customDialogMessage;
		/**
		 * A null button text means create() hides that button; a button with text but no listener
		 * just dismisses the dialog.
		 */
		private String customDialogConfirmBtnText;
		private String customDialogCancelbtnText;
		private String customDialogNeutralBtnText;

		private View contentView;
		private DialogInterface.OnClickListener customDialogConfirmBtnClickListener;
		private DialogInterface.OnClickListener customDialogCancelBtnClickListener;
		private DialogInterface.OnClickListener customDialogNeutralBtnClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * The resource-id overloads resolve the text immediately through context.getText and store
		 * it as a String, in the same field the String overload sets.
		 */
		public Builder setTitle(int titleId) {
			customDialogTitle = (String) context.getText(titleId);
			return this;
		}

		public Builder setTitle(String title) {
			customDialogTitle = title;
			return this;
		}

		public Builder setMessage(int messageId) {
			customDialogMessage = (String) context.getText(messageId);
			return this;
		}

		public Builder setMessage(String message) {
			customDialogMessage = message;
			return this;
		}

		public Builder setContentView(View contentView) {
			this.contentView = contentView;
			return this;
		}

		public Builder setPositiveButton(int textId,
				DialogInterface.OnClickListener listener) {
			customDialogConfirmBtnText = (String) context.getText(textId);
			customDialogConfirmBtnClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String text,
				DialogInterface.OnClickListener listener) {
			customDialogConfirmBtnText = text;
			customDialogConfirmBtnClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId,
				DialogInterface.OnClickListener listener) {
			customDialogCancelbtnText = (String) context.getText(textId);
			customDialogCancelBtnClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text,
				DialogInterface.OnClickListener listener) {
			customDialogCancelbtnText = text;
			customDialogCancelBtnClickListener = listener;
			return this;
		}
		
		public Builder setNeutralButton(int textId,
				DialogInterface.OnClickListener listener) {
			customDialogNeutralBtnText = (String) context.getText(textId);
			customDialogNeutralBtnClickListener = listener;
			return this;
		}
		
		public Builder setNeutralButton(String text,
				DialogInterface.OnClickListener listener) {
			customDialogNeutralBtnText = text;
			customDialogNeutralBtnClickListener = listener;
			return this;
		}

		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The dialog is final so that the click callbacks below can pass it to the listeners
			// or dismiss it.
			final CustomDialog dialog = new CustomDialog(context, R.style.IOSCustomDialog);
			View layout = inflater.inflate(R.layout.dialog_custom_dialog, null, false);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

	        Window window = dialog.getWindow();
	        WindowManager wm = window.getWindowManager();
	        Display display = wm.getDefaultDisplay();
	        WindowManager.LayoutParams lp = window.getAttributes();
	        // Example: a display 1080 pixels wide gives lp.width = 864.
	        lp.width = (int) (display.getWidth() * 0.8);
	        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
	        window.setAttributes(lp);
	        
			((TextView) layout.findViewById(R.id.custom_dialog_title)).setText(customDialogTitle);
			((TextView) layout.findViewById(R.id.custom_dialog_title)).getPaint().setFakeBoldText(true);
			
			// A null or whitespace-only title centres the message text; the title view is filled
			// with the title either way.
			if(customDialogTitle == null || customDialogTitle.trim().length() == 0){
				((TextView) layout.findViewById(R.id.custom_dialog_message)).setGravity(Gravity.CENTER);
			}
			
			// The neutral button appears only when all three button texts are set; otherwise it
			// and the single_line divider are hidden.
			if(customDialogNeutralBtnText!=null && customDialogConfirmBtnText!=null && customDialogCancelbtnText!=null){
				((Button) layout.findViewById(R.id.custom_dialog_neutral_btn)).setText(customDialogNeutralBtnText);
				if (customDialogNeutralBtnClickListener != null) {
					((Button) layout.findViewById(R.id.custom_dialog_neutral_btn)).setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// Listeners receive the dialog and the matching
									// DialogInterface button constant; the dialog stays open
									// unless the listener dismisses it.
									customDialogNeutralBtnClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
								}
							});
				} else {
					((Button) layout.findViewById(R.id.custom_dialog_neutral_btn)).setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
				}
			}else{
				layout.findViewById(R.id.custom_dialog_neutral_btn).setVisibility(View.GONE);
				layout.findViewById(R.id.single_line).setVisibility(View.GONE);
			}
			
			if (customDialogConfirmBtnText != null) {
				((Button) layout.findViewById(R.id.custom_dialog_confirm_btn)).setText(customDialogConfirmBtnText);
				if (customDialogConfirmBtnClickListener != null) {
					((Button) layout.findViewById(R.id.custom_dialog_confirm_btn)).setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									customDialogConfirmBtnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
								}
							});
				} else {
					((Button) layout.findViewById(R.id.custom_dialog_confirm_btn)).setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
				}
			} else {
				// Without a confirm text, the second_line divider is hidden and the cancel button
				// takes the single-button background. The cancel branch below does the same the
				// other way round, and if neither text is set both buttons are hidden.
				layout.findViewById(R.id.custom_dialog_confirm_btn).setVisibility(View.GONE);
				layout.findViewById(R.id.second_line).setVisibility(View.GONE);
				layout.findViewById(R.id.custom_dialog_cancel_btn).setBackgroundResource(R.drawable.custom_dialog_single_btn);
			}

			if (customDialogCancelbtnText != null) {
				((Button) layout.findViewById(R.id.custom_dialog_cancel_btn)).setText(customDialogCancelbtnText);
				if (customDialogCancelBtnClickListener != null) {
					((Button) layout.findViewById(R.id.custom_dialog_cancel_btn)).setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									customDialogCancelBtnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
								}
							});
				} else {
					((Button) layout.findViewById(R.id.custom_dialog_cancel_btn)).setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
				}
			} else {
				layout.findViewById(R.id.custom_dialog_cancel_btn).setVisibility(View.GONE);
				layout.findViewById(R.id.second_line).setVisibility(View.GONE);
				layout.findViewById(R.id.custom_dialog_confirm_btn).setBackgroundResource(R.drawable.custom_dialog_single_btn);
			}

			// A message takes precedence: the custom content view is used only when no message is
			// set. It then replaces everything in the content frame and fills its width.
			if (customDialogMessage != null) {
				((TextView) layout.findViewById(R.id.custom_dialog_message)).setText(customDialogMessage);
			} else if (contentView != null) {
				((FrameLayout) layout.findViewById(R.id.custom_dialog_content_rl)).removeAllViews();
				((FrameLayout) layout.findViewById(R.id.custom_dialog_content_rl)).addView(contentView,
								new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			return dialog;
		}
	}
}
