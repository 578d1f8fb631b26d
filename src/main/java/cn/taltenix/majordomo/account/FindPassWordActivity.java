/*
 * Runs a three-step password recovery screen. Step one takes a phone number and asks the server
 * for a verification code. Step two takes a six-character code. Step three takes the new password
 * twice and submits it together with the code. gotoStep shows one of three layouts and records the
 * step in select, and setback reads select to go back one step or, from step one, finish with
 * empty extras. One listener class handles both server replies by a type tag, and a successful
 * change returns the phone number and new password to the caller as result extras.
 */
package cn.taltenix.majordomo.account;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.taltenix.majordomo.base.BaseActivity;
import cn.taltenix.majordomo.http.DialogRequestListener;
import cn.taltenix.majordomo.http.HttpClient;
import cn.taltenix.majordomo.http.reqresp.BasalResponse;
import cn.taltenix.majordomo.http.reqresp.UpForgetPassRequest;
import cn.taltenix.majordomo.util.ToastHelper;
import cn.taltenix.majordomo.view.CustomEditText;
import cn.taltenix.majordomobiz.R;

import com.actionbarsherlock.view.MenuItem;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestProgress;

@SuppressLint("NewApi")
@TargetApi(11)
public class FindPassWordActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Containers for steps one to three; gotoStep keeps exactly one of them visible.
	 */
	private RelativeLayout one, two, three;
	private CustomEditText phoneEd, yanzhengEd;
	private Button getYZbtn, reget, confirmbtn, donebtn;
	private CustomEditText pwEd1, pwEd2;
	/**
	 * Current step, 1 to 3, written only by gotoStep and read by setback to decide what back does.
	 */
	private int select = 1;
	/**
	 * Code typed in step two; it is sent with the new password in step three.
	 */
	private String yanzhengma = "";
	/**
	 * Phone number taken in step one; the resend button reuses it, the change request sends it as
	 * the account, and it is returned as accountNumber.
	 */
	private String bussinessnum = "";
	private String password1, password2;
	private boolean isFirstGet = true;
	/**
	 * Seconds left before the resend button is enabled again, counted down by mHandler.
	 */
	private int timecount = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_findword);
		one = (RelativeLayout) findViewById(R.id.step_one);
		two = (RelativeLayout) findViewById(R.id.step_two);
		three = (RelativeLayout) findViewById(R.id.step_three);
		phoneEd = (CustomEditText) findViewById(R.id.phone_num);
		phoneEd.setImeoptions("done");
		getYZbtn = (Button) findViewById(R.id.get_yanzhengma);
		yanzhengEd = (CustomEditText) findViewById(R.id.yanzhengma);
		yanzhengEd.setImeoptions("done");
		reget = (Button) findViewById(R.id.reget);
		confirmbtn = (Button) findViewById(R.id.yes_btn);
		pwEd1 = (CustomEditText) findViewById(R.id.password);
		pwEd2 = (CustomEditText) findViewById(R.id.password_confirm);
		pwEd1.setImeoptions("next");
		pwEd2.setImeoptions("done");
		donebtn = (Button) findViewById(R.id.done);
		getYZbtn.setOnClickListener(this);
		reget.setOnClickListener(this);
		confirmbtn.setOnClickListener(this);
		donebtn.setOnClickListener(this);
		gotoStep(1);
	}

	/**
	 * Any value other than 1, 2 or 3 matches no case, so neither the views nor select change.
	 */
	private void gotoStep(int step) {
		switch (step) {
		case 1:
			one.setVisibility(View.VISIBLE);
			two.setVisibility(View.GONE);
			three.setVisibility(View.GONE);
			select = 1;
			break;
		case 2:
			one.setVisibility(View.GONE);
			two.setVisibility(View.VISIBLE);
			three.setVisibility(View.GONE);
			select = 2;
			break;
		case 3:
			one.setVisibility(View.GONE);
			two.setVisibility(View.GONE);
			three.setVisibility(View.VISIBLE);
			select = 3;
			break;
		}
	}

	/**
	 * Tag 1 sends the reply to the code branch of the listener.
	 */
	private void getYanZhengCode(String phoneNum) {
		HttpClient.getVericode(getRequestManager(), phoneNum,	new YanZhengRequestListener(1));
	}

	/**
	 * Removing pending message 0 first makes a second call restart from 60. Without it, two tick
	 * chains would run and the count would drop twice a second.
	 */
	private void countdown() {
		reget.setBackgroundResource(R.drawable.button_blue_small_disbled);
		reget.setEnabled(false);
		timecount = 60;
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessage(0);
	}
	
	/**
	 * Each message 0 is one tick. While the count is positive, the tick decrements it, shows it on
	 * the button and schedules the next tick one second later. Trace from 60: the first tick runs
	 * at once and shows 59, and the sixtieth tick shows 0. The next tick, about 60 seconds after
	 * the start, enables the button again.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(timecount <= 0){
					reget.setBackgroundResource(R.drawable.button_blue_small_bg);
					reget.setEnabled(true);
					reget.setText(getString(R.string.string_reget));
				}else{
					timecount--;
					reget.setText(getString(R.string.string_reget)+timecount);
					this.sendEmptyMessageDelayed(0, 1000);
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Moves to step three without a server call. The code only reaches the server later, inside
	 * changePassword.
	 */
	private void checkYanZhengCode(String code) {
		gotoStep(3);
	}

	/**
	 * Tag 3 sends the reply to the password-change branch of the listener.
	 */
	private void changePassword(String newpsd, String vcode) {
		UpForgetPassRequest request=new UpForgetPassRequest(bussinessnum,newpsd,vcode);
		getRequestManager().execute(request, new YanZhengRequestListener(3));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_yanzhengma:// 获取验证码
			// The phone number is stored before the request so the resend and change steps can use
			// it later.
			bussinessnum = phoneEd.getText().toString();
			if(!"".equals(bussinessnum)){
				getYanZhengCode(bussinessnum);
			}else{
				ToastHelper.show(FindPassWordActivity.this, getString(R.string.string_findpassword_must_not_empty));
			}
			break;

		case R.id.reget:// 重新获取验证码
			// Uses the stored number from step one, not whatever the phone field holds now.
			getYanZhengCode(bussinessnum);
			break;

		case R.id.yes_btn:// 第二步 确定验证码
			yanzhengma = yanzhengEd.getText().toString();
			// The code must be exactly six characters long; any other length shows a tip and stays
			// on step two.
			if ("".equals(yanzhengma) || yanzhengma.length() != 6) {
				ToastHelper.show(this,getString(R.string.string_error_yanzheng_tips));
			} else {
				checkYanZhengCode(yanzhengma);
			}
			break;
		case R.id.done:// 完成
			password1 = pwEd1.getText().toString();
			password2 = pwEd2.getText().toString();
			// Both fields must be non-empty and equal. No length rule applies here, unlike
			// ResetPasswordActivity.
			if ("".equals(password1) || "".equals(password2)) {
				ToastHelper.show(this,getString(R.string.string_empty_psd_tips));
			} else if (password1.equals(password2)) {
				changePassword(password1, yanzhengma);
			} else {
				ToastHelper.show(this,getString(R.string.string_error_two_psd_tips));
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Routes the back key through setback, so steps two and three go back a step instead of
		// closing the screen.
		setback();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		 case android.R.id.home:
		 setback();
		 return true;
		 }
		return super.onOptionsItemSelected(item);
	}

	/**
	 * From step one the activity finishes with RESULT_OK and empty extras, and LogonActivity
	 * ignores that result because the password is empty.
	 */
	private void setback() {
		switch (select) {
		case 1:
		    Intent back = new Intent();
		    back.putExtra("password", "");
		    back.putExtra("accountNumber", "");
			setResult(RESULT_OK, back);
			finish();
			break;
		case 2:
			gotoStep(1);
			break;
		case 3:
			gotoStep(2);
			break;
		}
	}

	/**
	 * Type 1 marks a code request and type 3 a password change; each callback switches on it.
	 */
	private class YanZhengRequestListener extends
			DialogRequestListener<BasalResponse> {
		private int type;

		public YanZhengRequestListener(int type) {
			super(FindPassWordActivity.this.mContext, true);
			this.type = type;
		}

		@Override
		public void onRequestSuccess(BasalResponse result) {
			switch (type) {
			case 1://发送验证码请求
				// On success, the first request moves to step two. The countdown restarts on every
				// success, resends included.
				if (BasalResponse.RESULTCODE_SUCCESS.equals(result.getResultcode())) {
					if(isFirstGet){
						gotoStep(2);
					}
					countdown();
				} else if ("00006".equals(result.getResultcode())) {
					ToastHelper.show(getBaseContext(), "该用户未注册");
				} else {
					ToastHelper.show(getBaseContext(), result.getMessage());
				}
				break;
			case 3://修改密码
				// Returning the number and password lets the login screen fill both fields.
				if (BasalResponse.RESULTCODE_SUCCESS.equals(result.getResultcode())) {
					Intent back = new Intent();
					back.putExtra("password", password1);
					back.putExtra("accountNumber", bussinessnum);
					setResult(RESULT_OK, back);
					finish();
				} else {
					ToastHelper.show(getBaseContext(), R.string.string_error_yanzheng_tips);
				}
				break;
			}
			super.onRequestSuccess(result);
		}

		@Override
		public void onRequestFailure(SpiceException spiceException) {
			switch (type) {
			case 1:
				ToastHelper.show(getBaseContext(), getString(R.string.string_error_get_yanzheng_tips));
				break;
			case 2:
				ToastHelper.show(getBaseContext(), getString(R.string.string_error_yanzheng_tips));
				break;
			case 3:
				ToastHelper.show(getBaseContext(), getString(R.string.string_change_psd_fail_tips));
				break;
			}
			super.onRequestFailure(spiceException);
		}

		@Override
		public void onRequestProgressUpdate(RequestProgress progress) {
			super.onRequestProgressUpdate(progress);
		}

	}

}
