/*
 * Changes the password of the logged-in account from old, new and confirm fields. Checks run in
 * this order: all three fields are non-empty, the new password is 6 to 15 characters, the
 * confirmation matches, and the new password differs from the old one. Only then is an
 * UpPassRequest sent with the stored short name. On success it shows a toast and finishes; result
 * code 00004 and every other failure show a message and keep the screen open.
 */
package cn.taltenix.majordomo.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.taltenix.majordomo.base.BaseActivity;
import cn.taltenix.majordomo.http.DialogRequestListener;
import cn.taltenix.majordomo.http.reqresp.BasalResponse;
import cn.taltenix.majordomo.http.reqresp.UpPassRequest;
import cn.taltenix.majordomo.util.ToastHelper;
import cn.taltenix.majordomo.view.CustomEditText;
import cn.taltenix.majordomobiz.R;

import com.octo.android.robospice.persistence.exception.SpiceException;

public class ResetPasswordActivity extends BaseActivity {
	private CustomEditText original,psdEdit1, psdEdit2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_info_activity);
		original=(CustomEditText)findViewById(R.id.user_password);
		psdEdit1 = (CustomEditText) findViewById(R.id.new_password);
		psdEdit2 = (CustomEditText) findViewById(R.id.confirm_password);
		original.setImeoptions("next");
		psdEdit1.setImeoptions("next");
		psdEdit2.setImeoptions("done");
		Button submit=(Button)findViewById(R.id.logon_in);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String psd1=psdEdit1.getText().toString();
				String psd2=psdEdit2.getText().toString();
				String ogpsd=original.getText().toString();
				if("".equals(ogpsd)||"".equals(psd1)||"".equals(psd2)){
					ToastHelper.show(getBaseContext(), R.string.string_empty_psd_tips);
				}else if (psd1.length()<6||psd1.length()>15) {
					ToastHelper.show(getBaseContext(), "请输入6到15数密码");
				} else if(psd1.equals(psd2)){
					// A new password equal to the old one is rejected before any request is sent.
					if(!ogpsd.equals(psd1)){
						changePassword(ogpsd,psd1);				
					}else {
						ToastHelper.show(getBaseContext(), R.string.string_same_two_psd_tips);
					}
				}else {
					ToastHelper.show(getBaseContext(), R.string.string_error_two_psd_tips);
				} 
			}
		});
	}
	private void changePassword(String oldpsd,String newpsd) {
		// The account is the short name read through mDpf, the value LogonActivity stores at
		// login.
		UpPassRequest request=new UpPassRequest(mDpf.getUserShortName(),oldpsd,newpsd );
		getRequestManager().execute(request, new ExchangePSDRequestListener());
	}

	private class ExchangePSDRequestListener extends
			DialogRequestListener<BasalResponse> {
		public ExchangePSDRequestListener() {
			super(ResetPasswordActivity.this, true);
		}

		@Override
		public void onRequestSuccess(BasalResponse result) {
			if (BasalResponse.RESULTCODE_SUCCESS.equals(result.getResultcode())) {
				ToastHelper.show(getBaseContext(),	getString(R.string.string_change_psd_succed__tips));
				ResetPasswordActivity.this.finish();
			} else if("00004".equals(result.getResultcode())){
				ToastHelper.show(getBaseContext(), "您输入的原密码有误!");
			}else {
				ToastHelper.show(getBaseContext(),	getString(R.string.string_change_psd_fail_tips));
			}
			super.onRequestSuccess(result);
		}

		@Override
		public void onRequestFailure(SpiceException spiceException) {
			ToastHelper.show(getBaseContext(),	getString(R.string.string_change_psd_fail_tips));
			super.onRequestFailure(spiceException);
		}
		
	}
}
