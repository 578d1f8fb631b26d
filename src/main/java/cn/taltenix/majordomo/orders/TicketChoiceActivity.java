/*
 * Looks up a coupon by a code from the intent and shows it. onCreate sends GetTicketRequest with
 * the code and the stored user id. GetTicketListener either returns to MainActivity on result code
 * 00003, or stores the Ticket and builds the screen in initView. An unused coupon shows a submit
 * button that opens OrderDetailActivity with the code and the ticket; a used one gets the disabled
 * background and no button.
 */
package cn.taltenix.majordomo.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taltenix.majordomo.base.BaseActivity;
import cn.taltenix.majordomo.base.network.http.DefaultRequestListener;
import cn.taltenix.majordomo.data.DataPreferences;
import cn.taltenix.majordomo.http.model.GetTicketResponse;
import cn.taltenix.majordomo.http.model.Ticket;
import cn.taltenix.majordomo.http.reqresp.GetTicketRequest;
import cn.taltenix.majordomo.util.DateUtils;
import cn.taltenix.majordomo.util.StringUtils;
import cn.taltenix.majordomo.util.ToastHelper;
import cn.taltenix.majordomobiz.MainActivity;
import cn.taltenix.majordomobiz.R;

import com.octo.android.robospice.persistence.exception.SpiceException;

public class TicketChoiceActivity extends BaseActivity {
	private String b_id;
	private String verfy_code;
	private Ticket tickets;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read under the ORDER_ID extra key but forwarded under a different key when the submit
		// button opens OrderDetailActivity.
		verfy_code = getIntent().getStringExtra("cn.taltenix.majordomo.EXTRA.ORDER_ID");
		DataPreferences dp = new DataPreferences(this);
		b_id = dp.getUserID();
		GetTicketRequest request = new GetTicketRequest(verfy_code, b_id);
		getRequestManager().execute(request, new GetTicketListener());
	}

	/**
	 * Called only from the success handler, so no layout exists before the response and tickets is
	 * set when this runs.
	 */
	private void initView() {
		setContentView(R.layout.ticket_select_layout);
		View content = findViewById(R.id.layout_content);
		TextView couponNameTxt = (TextView) findViewById(R.id.txt_coupon_name);
		TextView couponContentTxt = (TextView) findViewById(R.id.txt_coupon_content);
		TextView timeLimitTxt = (TextView) findViewById(R.id.txt_time_limit);
		TextView stateTxt = (TextView) findViewById(R.id.txt_state);
		TextView useExplainTxt = (TextView) findViewById(R.id.txt_use_explain);
		View submitBtn = findViewById(R.id.btn_submit_comment);

		couponNameTxt.setText(tickets.getC_name());
		// Start and end dates are each formatted by DateUtils.formatdateDot, joined with "-", and
		// inserted into the period_of_validity string.
		timeLimitTxt.setText(String.format(mRes.getString(R.string.period_of_validity), DateUtils.formatdateDot(tickets
				.getC_startdate()) + "-" + DateUtils.formatdateDot(tickets.getC_enddate())));
		couponContentTxt.setText(tickets.getC_content());
		// The same content feeds both text views; only this one passes through getNonNullString.
		useExplainTxt.setText(StringUtils.getNonNullString(tickets.getC_content()));
		// Only TICKET_STATE_WEIYONG counts as unused; any other state is shown as used.
		if (tickets.getT_state() == Ticket.TICKET_STATE_WEIYONG) {
			stateTxt.setText("未使用");
			submitBtn.setVisibility(View.VISIBLE);
		} else {
			stateTxt.setText("已使用");
			content.setBackgroundResource(R.drawable.bg_coupon_unable);
			submitBtn.setVisibility(View.GONE);
		}

		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TicketChoiceActivity.this, OrderDetailActivity.class);
				// OrderDetailActivity must read the code under exactly this key.
				intent.putExtra("cn.czgi.majordomo.EXTRA.VERFI_CODE", verfy_code);
				intent.putExtra("cn.taltenix.majordomo.EXTRA.ISSHOW", true);
				// Putting the Ticket into the intent requires Ticket to be Serializable or
				// Parcelable.
				intent.putExtra("tickets", tickets);
				startActivity(intent);
				// Closing this screen means Back from the order detail skips the coupon view.
				finish();
			}
		});
	}

	private class GetTicketListener extends DefaultRequestListener<GetTicketResponse> {

		@Override
		public void onRequestSuccess(GetTicketResponse result) {
			super.onRequestSuccess(result);
			// A wrong code (result code 00003) brings no ticket: the error toast, back to MainActivity.
			if ("00003".equals(result.getResultcode())) {
				ToastHelper.show(TicketChoiceActivity.this, "验证码输入有误,请核实后再输!");
				Intent intent = new Intent(TicketChoiceActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
				return;
			}
			tickets = result.getTicket();
			initView();
		}

		@Override
		public void onRequestFailure(SpiceException spiceException) {
			super.onRequestFailure(spiceException);
			// A network failure closes the screen with no message of its own.
			finish();
		}

	}

}
