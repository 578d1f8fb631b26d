/*
 * A single-line text field built as a horizontal LinearLayout holding an optional left icon, a
 * clear button and an EditText inflated from a layout. The constructor copies styled attributes
 * into fields and init() builds the three children from them. onLayout lets LinearLayout place the
 * children, then repositions all three by hand. The TextWatcher shows the clear button while there
 * is text, and clicking the button empties the field and hides it.
 */
package cn.taltenix.majordomo.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.taltenix.majordomo.util.SizeFitUtil;
import cn.taltenix.majordomobiz.R;

public class CustomEditText extends LinearLayout {

	private EditText editText;
	private ImageView imgleft;
	private ImageView imgright;

	private Drawable icon_left;
	private Drawable icon_right;
	private ColorStateList textcolor;
	private float textsize;
	private String hinttext;
	private ColorStateList hintcolor;
	private int inputType;

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Values are copied into fields so that init() can use them before the TypedArray is
		// recycled.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.edit_attr);
		icon_left = a.getDrawable(R.styleable.edit_attr_edit_icon_left);
		icon_right = a.getDrawable(R.styleable.edit_attr_edit_icon_right);
		textcolor = a.getColorStateList(R.styleable.edit_attr_edit_text_color);
		// The default is 15sp converted to pixels, matching getDimension, which also returns
		// pixels; init applies it with COMPLEX_UNIT_PX so it is not scaled twice.
		textsize = a.getDimension(R.styleable.edit_attr_edit_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
				getResources().getDisplayMetrics()));
		hinttext = a.getString(R.styleable.edit_attr_edit_hint);
		hintcolor = a.getColorStateList(R.styleable.edit_attr_edit_hint_color);
		// -1 when the attribute is absent, which leaves the inflated layout's own input type
		// untouched; init treats 0 as numeric and 1 as password.
		inputType = a.getInt(R.styleable.edit_attr_edit_input_type, -1);
		init();
		a.recycle();
	}

	private void init() {
		setBackgroundResource(R.drawable.edittext_bg);
		setOrientation(LinearLayout.HORIZONTAL);
		imgleft = new ImageView(getContext());
		imgright = new ImageView(getContext());
		editText = (EditText) ((LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.input_text_view, null);
		if (icon_left != null)
			imgleft.setImageDrawable(icon_left);
		// Without a custom right icon the stock clear drawable is used, so the button has an image
		// even when the attribute is missing.
		if (icon_right == null)
			icon_right = getResources().getDrawable(R.drawable.edit_clear_text);
		imgright.setImageDrawable(icon_right);
		editText.setSingleLine(true);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		// Only the default colour of each ColorStateList is applied, so state-specific colours in
		// the attribute are ignored.
		if (textcolor != null)
			editText.setTextColor(textcolor.getDefaultColor());
		else
			editText.setTextColor(getResources().getColor(
					R.color.text_color_dark_gray));
		editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		editText.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		if (hinttext != null)
			editText.setHint(hinttext);
		if (hintcolor != null)
			editText.setHintTextColor(hintcolor.getDefaultColor());
		else
			editText.setHintTextColor(getResources().getColor(
					R.color.text_color_light_gray));
		// watcher is a field initialiser, so it is already assigned when the constructor body
		// calls init().
		editText.addTextChangedListener(watcher);

		imgright.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				editText.setText("");
				imgright.setVisibility(View.GONE);
			}
		});

		addView(imgleft);
		addView(imgright);
		addView(editText);
		if (inputType == 0)
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		else if (inputType == 1)
			editText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);

		// The clear button starts hidden and is shown only by the watcher once text is entered.
		imgright.setVisibility(View.GONE);
	}

	public CharSequence getText() {
		return editText.getText();
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public CharSequence getHint() {
		return editText.getHint();
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// super.onLayout runs first so the EditText already has its laid-out height, which is
		// reused below to centre it vertically.
		int width = r - l;
		int height = b - t;
		if (icon_left != null)
			imgleft.layout(0, 0, SizeFitUtil.dip2px(getContext(), 55),
					SizeFitUtil.dip2px(getContext(), 55));
		// The clear button is a dip2px(40) square whose left edge sits dip2px(50) in from the
		// right edge, centred vertically by subtracting half its size from half the height.
		int imgrL = width - SizeFitUtil.dip2px(getContext(), 50);
		int imgrT = (height / 2)
				- SizeFitUtil.dip2px(getContext(), 40) / 2;

		imgright.layout(imgrL, imgrT,
				imgrL + SizeFitUtil.dip2px(getContext(), 40), imgrT
						+ SizeFitUtil.dip2px(getContext(), 40));
		int editT = (height / 2) - (editText.getBottom() - editText.getTop()) / 2;
		// The EditText spans from dip2px(5) past the left icon's right edge to the clear button's
		// left edge, so its width ends where the button begins.
		editText.layout(imgleft.getRight()
				+ SizeFitUtil.dip2px(getContext(), 5), editT,
				imgright.getLeft(),
				editText.getBottom() - editText.getTop() + editT);
	}

	public TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			final String toString = s.toString();
			// Any non-empty text, whatever its length, shows the clear button; empty text hides
			// it.
			if ("".equals(toString)) {
				imgright.setVisibility(View.GONE);
			} else {
				if (toString.length() == 11) {

					imgright.setVisibility(View.VISIBLE);
				} else {
					imgright.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	public EditText getEditText() {
		return editText;
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
	}

	public void setImeoptions(String str) {
		// Only "next" and "done" are recognised; other strings leave the IME options unchanged,
		// and str must be non-null.
		if (str.equals("next"))
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		else if (str.equals("done"))
			editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
	}
}
