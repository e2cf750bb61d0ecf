/*
 * Builds a title bar in code from XML attributes, with an image button or text label on each side
 * and a centred title. initView reads the attributes once and adds the side views. Text hides a
 * button on the same side. When only one side is filled, it adds an invisible twin on the other
 * side so the title stays centred. Visible left controls report clicks through onLeftClick and
 * visible right ones through onRightClick of one registered listener. Later setters change only
 * the title text and the right image.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralix.pingping.R;

/**
 * 自定义标题栏
 * 
 */
public class TitleBar extends RelativeLayout {
	/**
	 * The button and the text label on the same side call the same method.
	 */
	public interface OnTitleBarClickListener {
		public void onLeftClick();

		public void onRightClick();
	}

	/**
	 * Null until setOnTitleBarListener runs; every click handler checks for null, so clicks before
	 * then are ignored.
	 */
	private OnTitleBarClickListener listener;

	/**
	 * View IDs 1 to 4 that the title's RIGHT_OF and LEFT_OF rules point at. They are static, so
	 * every TitleBar reuses the same four values; they only need to differ among siblings of one
	 * bar.
	 */
	private static int leftTextId = 1;
	private static int rightTextId = leftTextId + 1;
	private static int leftBtnId = rightTextId + 1;
	private static int rightBtnId = leftBtnId + 1;

	private ImageButton leftBtn, rightBtn;
	private TextView titleText, leftText, rightText;

	private boolean showRightBtn = true;
	private boolean showLeftBtn = true;

	private String text_left, text_right;
	/**
	 * An absent drawable attribute reads as -1. The checks below use > 0 for present and < 0 for
	 * absent, so a value left at 0 takes neither path.
	 */
	private int drawable_left, drawable_right;
	private String titleName;

	private Context mContext;

	public TitleBar(Context context) {
		super(context);
		mContext = context;
		// initView rejects null attributes, so this constructor throws a RuntimeException.
		initView(null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView(attrs);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView(attrs);
	}

	/**
	 * Requires attrs. It builds children in a fixed order: left button, right button, left text,
	 * right text, then the title. Later steps hide or anchor to views that earlier steps created.
	 */
	private void initView(AttributeSet attrs) {
		if (attrs == null) {
			throw new RuntimeException("Wrong initial, must be allocate resources.");
		}
		// Attributes are read by position in R.styleable.TitleBar: 0 title, 1 left drawable, 2
		// right drawable, 3 left text, 4 right text.
		TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.TitleBar);
		try {
			titleName = ta.getString(0);
			text_left = ta.getString(3);
			text_right = ta.getString(4);
			drawable_left = ta.getResourceId(1, -1);
			drawable_right = ta.getResourceId(2, -1);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ta.recycle();
		}

		RelativeLayout.LayoutParams lp;
		/** 设置左边Button的样式 */
		if (drawable_left > 0) {
			leftBtn = new ImageButton(mContext);
			leftBtn.setId(leftBtnId);
			lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(dip2px(19.66f), 0, dip2px(19.66f), 0);
			lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			leftBtn.setLayoutParams(lp);
			leftBtn.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
			leftBtn.setImageResource(drawable_left);
			leftBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (listener != null) {
						listener.onLeftClick();
					}
				}
			});
			addView(leftBtn);
			if (drawable_right < 0 && TextUtils.isEmpty(text_right)) {
				rightBtn = new ImageButton(mContext);
				rightBtn.setId(rightBtnId);
				lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp.setMargins(dip2px(19.66f), 0, dip2px(19.66f), 0);
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				rightBtn.setLayoutParams(lp);
				rightBtn.setImageResource(drawable_left);
				// INVISIBLE, unlike GONE, keeps the placeholder's space in the layout; it has no
				// click listener.
				rightBtn.setVisibility(View.INVISIBLE);
				addView(rightBtn);
			}
		}
		/** 设置右边Button的样式 */
		if (drawable_right > 0) {
			rightBtn = new ImageButton(mContext);
			rightBtn.setId(rightBtnId);
			lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(dip2px(19.66f), 0, dip2px(19.66f), 0);
			lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			rightBtn.setLayoutParams(lp);
			rightBtn.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
			rightBtn.setImageDrawable(mContext.getResources().getDrawable(drawable_right));
			rightBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (listener != null) {
						listener.onRightClick();
					}
				}
			});
			addView(rightBtn);
			if (drawable_left < 0 && TextUtils.isEmpty(text_left)) {
				leftBtn = new ImageButton(mContext);
				leftBtn.setId(leftBtnId);
				lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp.setMargins(dip2px(19.66f), 0, dip2px(19.66f), 0);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				leftBtn.setLayoutParams(lp);
				leftBtn.setImageResource(drawable_right);
				leftBtn.setVisibility(View.INVISIBLE);
				addView(leftBtn);
			}
		}
		/** 设置左边文字按钮 */
		if (!TextUtils.isEmpty(text_left)) {
			if (leftBtn != null) {
				leftBtn.setVisibility(View.GONE);
			}
			leftText = new TextView(mContext);
			leftText.setId(leftTextId);
			lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(dip2px(19.66f), 0, dip2px(19.66f), 0);
			lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			leftText.setLayoutParams(lp);
			leftText.setClickable(true);
			leftText.setTextSize(14.33f);
			leftText.setTextColor(mContext.getResources().getColorStateList(R.color.titlebar_text_selector));
			leftText.setText(text_left);
			leftText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (listener != null) {
						listener.onLeftClick();
					}
				}
			});
			addView(leftText);
			// The right placeholder text repeats the left text so its width matches. It is skipped
			// when a left drawable exists, since the left button branch may already have added a
			// right placeholder.
			if (TextUtils.isEmpty(text_right) && drawable_left <= 0) {
				rightText = new TextView(mContext);
				rightText.setId(rightTextId);
				lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp.setMargins(dip2px(19.66f), 0, dip2px(19.66f), 0);
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				rightText.setLayoutParams(lp);
				rightText.setTextSize(14.33f);
				rightText.setText(text_left);
				rightText.setVisibility(View.INVISIBLE);
				addView(rightText);
			}
		}
		/** 设置右边文字按钮 */
		if (!TextUtils.isEmpty(text_right)) {
			if (rightBtn != null) {
				rightBtn.setVisibility(View.GONE);
			}
			rightText = new TextView(mContext);
			rightText.setId(rightTextId);
			lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(dip2px(19.66f), 0, dip2px(19.66f), 0);
			lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			rightText.setLayoutParams(lp);
			rightText.setClickable(true);
			rightText.setTextSize(14.33f);
			rightText.setTextColor(mContext.getResources().getColorStateList(R.color.titlebar_text_selector));
			rightText.setText(text_right);
			rightText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (listener != null) {
						listener.onRightClick();
					}
				}
			});
			addView(rightText);
			// Mirrors the left case: an invisible left label holding the right text balances the
			// width.
			if (TextUtils.isEmpty(text_left) && drawable_right <= 0) {
				leftText = new TextView(mContext);
				leftText.setId(leftTextId);
				lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp.setMargins(dip2px(19.66f), 0, dip2px(19.66f), 0);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				leftText.setLayoutParams(lp);
				leftText.setTextSize(14.33f);
				leftText.setText(text_right);
				leftText.setVisibility(View.INVISIBLE);
				addView(leftText);
			}
		}
		/** 设置中间文字样式 */
		if (!TextUtils.isEmpty(titleName)) {
			titleText = new TextView(mContext);
			lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// addRule replaces any earlier anchor for the same verb. So when both are present, the
			// left text wins over the left button, and a right button that is not gone wins over the right text.
			if (leftBtn != null) {
				lp.addRule(RelativeLayout.RIGHT_OF, leftBtn.getId());
			}
			if (leftText != null) {
				lp.addRule(RelativeLayout.RIGHT_OF, leftText.getId());
			}
			if (rightText != null) {
				lp.addRule(RelativeLayout.LEFT_OF, rightText.getId());
			}
			if (rightBtn != null && rightBtn.getVisibility() != View.GONE) {
				lp.addRule(RelativeLayout.LEFT_OF, rightBtn.getId());
			}
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			titleText.setLayoutParams(lp);
			titleText.setSingleLine(true);
			titleText.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			// setTextSize(float) takes sp, so these sizes follow the user's font scale.
			titleText.setTextSize(18.66f);
			titleText.setEllipsize(TruncateAt.END);
			titleText.getPaint().setFakeBoldText(true);
			titleText.setTextColor(mContext.getResources().getColor(R.color.black));
			titleText.setText(titleName);
			addView(titleText);
		}
	}
	
	/**
	 * Replaces any previous listener; passing null silences all side clicks.
	 */
	public void setOnTitleBarListener(OnTitleBarClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Has no effect without a right button. If the button is an invisible placeholder or was set
	 * GONE by right text, the image changes but stays unseen.
	 */
	public void setRightImage(int resId) {
		if (rightBtn != null) {
			rightBtn.setImageResource(resId);
		}
	}
	
	public void showRightBtn(boolean show) {
	}

	public void showLeftHong(boolean show) {
	}
	
	public void showLeftBtn(boolean show) {
	}
	
	/**
	 * Does nothing when the title attribute was empty, because titleText is only created for a
	 * non-empty title.
	 */
	public void setTitleName(CharSequence title) {
		if (titleText != null) {
			titleText.setText(title);
		}
	}
	
	public void setTitleName(int resId) {
		if (titleText != null) {
			titleText.setText(resId);
		}
	}
	
	/**
	 * Returns null, not an empty string, when the bar has no title view.
	 */
	public String getTitleName() {
		return titleText != null ? titleText.getText().toString() : null;
	}

	/**
	 * Scales dp by screen density and truncates. For example, the 19.66 margin at density 2.0
	 * gives 39.32, which becomes 39 px.
	 */
	private int dip2px(int dip) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (dip * scale);
	}
	
	private int dip2px(float dip) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (dip * scale);
	}
	
	/**
	 * Same conversion with scaledDensity, which also follows the user's font-size setting.
	 */
	@SuppressWarnings("unused")
	private int sp2px(int sp) {
		return (int)(sp * mContext.getResources().getDisplayMetrics().scaledDensity); 
	}
	
	@SuppressWarnings("unused")
	private int sp2px(float sp) {
		return (int)(sp * mContext.getResources().getDisplayMetrics().scaledDensity); 
	}
}
