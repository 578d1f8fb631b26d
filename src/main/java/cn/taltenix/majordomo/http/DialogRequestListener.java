/*
 * Adds a progress dialog to the logging listener. The dialog is shown as soon as the listener is
 * built, and it is closed on success or failure, after the base class logs.
 */
package cn.taltenix.majordomo.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.taltenix.majordomo.base.network.http.DefaultRequestListener;
import cn.taltenix.majordomo.base.network.http.HttpClientResponse;

import com.octo.android.robospice.persistence.exception.SpiceException;

/**
 * 请求进行中显示可取消的加载框，应答到达时关闭；取消加载框置 isCanceled
 */
public class DialogRequestListener<RESULT extends HttpClientResponse> extends DefaultRequestListener<RESULT>
		implements DialogInterface.OnCancelListener {

	/**
	 * Set only by onCancel; cancelling closes the dialog, and nothing here stops the request.
	 */
	protected boolean isCanceled;
	/**
	 * Null when built with isShowLoadingDialog false; dismiss checks for that.
	 */
	private ProgressDialog mDialog;

	public DialogRequestListener(Context context) {
		this(context, true);
	}

	public DialogRequestListener(Context context, boolean isShowLoadingDialog) {
		if (isShowLoadingDialog) {
			mDialog = new ProgressDialog(context);
			mDialog.setMessage("正在加载...");
			mDialog.setCancelable(true);
			// The back key can cancel the dialog; a touch outside it cannot.
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setOnCancelListener(this);
			mDialog.show();
		}
	}

	@Override
	public void onRequestSuccess(RESULT result) {
		super.onRequestSuccess(result);
		dismiss();
	}

	@Override
	public void onRequestFailure(SpiceException spiceException) {
		super.onRequestFailure(spiceException);
		dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		isCanceled = true;
	}

	private void dismiss() {
		// The check skips a dialog that was never made or was already closed by cancelling.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
