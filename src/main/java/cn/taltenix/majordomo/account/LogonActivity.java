/*
 * Runs the login screen. It checks that the name and password are not empty, sends a LoginRequest
 * and, on success, stores the merchant profile in DataPreferences before opening MainActivity and
 * finishing. The name field starts with the stored short name. Result codes 00004 and 00003 show a
 * one-button dialog, and other failures show a toast. The forgot-password link opens
 * FindPassWordActivity with request code 18, and its result fills both fields. Pressing back exits
 * only on a second press within two seconds.
 */
package cn.taltenix.majordomo.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.taltenix.majordomo.base.BaseActivity;
import cn.taltenix.majordomo.data.DataPreferences;
import cn.taltenix.majordomo.http.DialogRequestListener;
import cn.taltenix.majordomo.http.model.LoginInfo;
import cn.taltenix.majordomo.http.reqresp.BasalResponse;
import cn.taltenix.majordomo.http.reqresp.LoginRequest;
import cn.taltenix.majordomo.http.reqresp.LoginRespone;
import cn.taltenix.majordomo.util.ToastHelper;
import cn.taltenix.majordomo.view.CustomEditText;
import cn.taltenix.majordomobiz.MainActivity;
import cn.taltenix.majordomobiz.R;

import com.octo.android.robospice.persistence.exception.SpiceException;

public class LogonActivity extends BaseActivity implements View.OnClickListener {
	private CustomEditText usernameEd, passwordEd;
	/**
	 * Time of the last back press in milliseconds. It starts at 0, so the first press always
	 * counts as more than 2000 ms later.
	 */
	private long mExitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logon_activity);
		hideActionBarView();
		Button logonbtn = (Button) findViewById(R.id.logon_in);
		usernameEd = (CustomEditText) findViewById(R.id.user_name);
		passwordEd = (CustomEditText) findViewById(R.id.password);
		TextView forgettext = (TextView) findViewById(R.id.forget_password);
		forgettext.setOnClickListener(this);
		DataPreferences dp = new DataPreferences(this);
		// Fills the name field with the short name that the success path saved last time.
		usernameEd.setText(dp.getUserShortName());
		usernameEd.setImeoptions("next");
		passwordEd.setImeoptions("done");
		logonbtn.setOnClickListener(this);
	}

	/**
	 * Saves the login flag before starting the main screen, then finishes so back does not return
	 * here.
	 */
	protected void gotoMainVew(boolean isLogin) {
		DataPreferences dp = new DataPreferences(mContext);
		dp.setLogin(isLogin);
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 执行登陆
	 */
	public void logon(String username, String password) {
		LoginRequest request = new LoginRequest(username, password);
		getRequestManager().execute(request, new LogonRequestListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logon_in:
			String name = usernameEd.getText().toString();
			String password = passwordEd.getText().toString();
			if ("".equals(name)) {
				ToastHelper.show(this, getString(R.string.string_empty_account_tips));
			} else if ("".equals(password)) {
				ToastHelper.show(this, getString(R.string.string_empty_psd_tips));
			} else {
				logon(name, password);
			}
			break;

		case R.id.forget_password:

			Intent intents = new Intent(this, FindPassWordActivity.class);
			// Request code 18 is matched in onActivityResult.
			startActivityForResult(intents, 18);
			break;
		}
	}

	private class LogonRequestListener extends DialogRequestListener<LoginRespone> {

		public LogonRequestListener() {
			super(mContext, true);
		}

		@Override
		public void onRequestSuccess(LoginRespone result) {
			super.onRequestSuccess(result);
			final String resultcode = result.getResultcode();
			// A dialog is built for every reply but shown only for 00004 and 00003. Every other
			// branch returns before dialog.show.
			final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
			View contenview = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog, null);
			TextView message = (TextView) contenview.findViewById(R.id.message);
			Button yesbtn = (Button) contenview.findViewById(R.id.btn_positive);
			Button cancelbtn = (Button) contenview.findViewById(R.id.btn_negative);
			yesbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// Only the positive button is shown, and it just dismisses the dialog.
			cancelbtn.setVisibility(View.GONE);
			dialog.setContentView(contenview);
			if ("00004".equals(resultcode)) {
				message.setText("账号不存在!");
			} else if("00003".equals(resultcode)){
				message.setText("账号或密码错误！");
			} else if (BasalResponse.RESULTCODE_SUCCESS.equals(resultcode)) {
				DataPreferences dp = new DataPreferences(mContext);
				LoginInfo info = result.getInfo();
				// If the reply has no merchant record, nothing is stored and the user stays on
				// this screen.
				if (info.getBiz() == null) {
					ToastHelper.show(mContext, "无此商家信息");
					return;
				} else {
					dp.setLogin(true);
					dp.setUserAddress(info.getBiz().getB_address());
					dp.setUserID(info.getA_biz_id());
					dp.setUserImage(info.getBiz().getB_icon());
					dp.setUserName(info.getBiz().getB_name());
					// The stored password is read from the field when the reply arrives and is
					// trimmed, so it can differ from the value that was sent.
					dp.setUserPasswd(passwordEd.getText().toString().trim());
					dp.setUserShortName(info.getA_name());
					dp.setUserTel(info.getBiz().getB_tel());
					// This text is never displayed, because the branch returns before the dialog
					// is shown.
					message.setText("登陆成功！");
					gotoMainVew(true);
					return;
				}

			} else {
				ToastHelper.show(getBaseContext(), getString(R.string.string_logon_fail_tips));
				return;
			}
			dialog.show();
		}

		@Override
		public void onRequestFailure(SpiceException spiceException) {
			ToastHelper.show(getBaseContext(), getString(R.string.string_logon_fail_tips));
			super.onRequestFailure(spiceException);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A press more than 2000 ms after the last one shows the toast and records the time,
			// and a press within 2000 ms finishes. Example: a press at t+1500 exits, while a press
			// at t+2500 shows the toast again.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
				toast.show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Returning true consumes the back key, so the default back handling does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 18:
			String p = data.getStringExtra("password");
			String usernumber = data.getStringExtra("accountNumber");
			// An empty password, which FindPassWordActivity returns when the user backs out of
			// step one, leaves both fields unchanged.
			if (!p.equals("")) {
				usernameEd.setText(usernumber);
				passwordEd.setText(p);
			}
		}

	}
}
