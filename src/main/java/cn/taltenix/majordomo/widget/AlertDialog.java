/*
 * Built through createDialog and chained setters that each return the dialog, e.g.
 * createDialog(c).setMessage(m).setPositiveButton(l).show(). Both buttons share one click handler,
 * which tells them apart by view id.
 */
package cn.taltenix.majordomo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.taltenix.majordomobiz.R;

/**
 * A two-button question dialog (layout custom_dialog): a message, an optional sub message, and
 * 确定 / 取消. Either button closes the dialog before its listener is called.
 */
public class AlertDialog extends Dialog implements View.OnClickListener {

	private TextView mMessageView;
	private TextView mSubMessageView;
	private DialogInterface.OnClickListener mPositiveListener;
	private DialogInterface.OnClickListener mNegativeListener;

	public static AlertDialog createDialog(Context context) {
		return new AlertDialog(context);
	}

	/**
	 * Private, so createDialog is the only way in; the views are looked up after setContentView,
	 * which must come first for findViewById to find them.
	 */
	private AlertDialog(Context context) {
		super(context, R.style.custom_dialog);
		setContentView(R.layout.custom_dialog);
		mMessageView = (TextView) findViewById(R.id.message);
		mSubMessageView = (TextView) findViewById(R.id.sub_message);
		// The sub line starts hidden, so a dialog given only a message shows one line.
		mSubMessageView.setVisibility(View.GONE);
		Button positive = (Button) findViewById(R.id.btn_positive);
		Button negative = (Button) findViewById(R.id.btn_negative);
		positive.setOnClickListener(this);
		negative.setOnClickListener(this);
	}

	public AlertDialog setMessage(String message) {
		mMessageView.setText(message);
		return this;
	}

	/** An empty or null sub message keeps the sub message line hidden. */
	public AlertDialog setSubMessage(String subMessage) {
		mSubMessageView.setText(subMessage);
		mSubMessageView.setVisibility(TextUtils.isEmpty(subMessage) ? View.GONE : View.VISIBLE);
		return this;
	}

	public AlertDialog setPositiveButton(DialogInterface.OnClickListener listener) {
		mPositiveListener = listener;
		return this;
	}

	public AlertDialog setNegativeButton(DialogInterface.OnClickListener listener) {
		mNegativeListener = listener;
		return this;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Any view id other than btn_positive counts as the negative button.
		if (v.getId() == R.id.btn_positive) {
			// A null listener means the button only closes the dialog.
			if (mPositiveListener != null) {
				// The listener gets this dialog and BUTTON_POSITIVE, so one listener can serve
				// both buttons by checking the int.
				mPositiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
			}
		} else if (mNegativeListener != null) {
			mNegativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
		}
	}
}
