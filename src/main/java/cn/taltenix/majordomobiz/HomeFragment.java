/*
 * Home tab of the main screen, with two ways to reach an order. Typing a code and searching, from
 * the keyboard's search action or the button, sends a GetTicketRequest through the host
 * MainActivity's request manager. On success it opens TicketChoiceActivity with the code unless
 * the result code is "00003". Scanning starts CaptureActivity for a result; the scanned text opens
 * order or product details, then the host switches to tab 1. The fragment assumes its host is
 * MainActivity.
 */
package cn.taltenix.majordomobiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taltenix.majordomo.data.DataPreferences;
import cn.taltenix.majordomo.http.DialogRequestListener;
import cn.taltenix.majordomo.http.model.GetTicketResponse;
import cn.taltenix.majordomo.http.reqresp.GetTicketRequest;
import cn.taltenix.majordomo.orders.OrderDetailActivity;
import cn.taltenix.majordomo.orders.ProductDetailActivity;
import cn.taltenix.majordomo.orders.TicketChoiceActivity;
import cn.taltenix.majordomo.util.ToastHelper;
import cn.taltenix.majordomo.view.CustomEditText;

import com.octo.android.robospice.persistence.exception.SpiceException;

public class HomeFragment extends Fragment  {

	 static final int SCAN_REQUEST = 0;
	 
	 private CustomEditText etOrder;   
	 private Button searchButton;
	 private TextView tv;
	 private String b_id;
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        // Inflate the layout for this fragment
	        return inflater.inflate(R.layout.fragment_tab_home, container, false);
	 }
	 
	 @Override
	 public void onAttach(Activity activity) {
	   	super.onAttach(activity);
	  }
	 
	 @Override
	 public void onActivityCreated(Bundle savedInstanceState) {
		 	super.onActivityCreated(savedInstanceState);		 
		 	// Views are looked up here rather than in onCreateView because getView is only
		 	// available once the layout has been returned.
		 	tv = (TextView) getView().findViewById(R.id.titleTv);
		 	tv.setText("首页");
		 	DataPreferences preferences = new DataPreferences(getActivity());
		 	// The stored user id is sent with every ticket request.
		 	b_id = preferences.getUserID();
	    	etOrder = (CustomEditText)getView().findViewById(R.id.et_orderid);
	    	searchButton=(Button)getView().findViewById(R.id.search_btn);
	    	setupBtn();
	    	setupImageView();
	 }
	 
	//按键操作
	    public void setupBtn() {
	        etOrder.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {

	            @Override
	            public boolean onEditorAction(TextView v, final int actionId,
	                    final KeyEvent event) {

	                boolean handled = false;
	                // search action or search key event
	                if (actionId == EditorInfo.IME_ACTION_SEARCH
	                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
	                	searchCoupons();
	                    handled = true;
	                }
	                return handled;
	            }
	        });
	    	//查询按钮
		    searchButton.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {	
		        	searchCoupons();
		        }
		    });
	    }
	    /**
	     * 获取电子券
	     */
	    private void searchCoupons(){
	    	// The input is trimmed; an empty result shows a toast instead of sending a request.
	    	if(etOrder.getText().toString().trim().length()!=0){	    		
	    		GetTicketRequest request = new GetTicketRequest(etOrder.getText().toString().trim(),b_id);
	    		((MainActivity)getActivity()).getRequestManager().execute(request, new GetTicketListener(getActivity()));	    		
	    	}else{
	    		ToastHelper.show(getView().getContext(), "请输入验证码");
	    	}

	    }
	    /***  获取电子券   解析     */
	    private class GetTicketListener extends DialogRequestListener<GetTicketResponse>{

			public GetTicketListener(Context context) {
				super(context);
			}

			@Override
			public void onRequestSuccess(GetTicketResponse tickResult) {
				super.onRequestSuccess(tickResult);
				
				// Result code "00003" is treated like a request failure and shows the same toast.
				// Any other code opens ticket selection with the trimmed input as order id.
				if (tickResult.getResultcode().equals("00003")) {
					ToastHelper.show(getView().getContext(),"验证码输入有误,请核实后再输!");	
				}else {
					Intent intent = new Intent(getView().getContext(),TicketChoiceActivity.class);
					intent.putExtra("cn.taltenix.majordomo.EXTRA.ORDER_ID", etOrder.getText().toString().trim());
					getActivity().startActivity(intent);
				}		
			}
			@Override
			public void onRequestFailure(SpiceException spiceException) {
				        super.onRequestFailure(spiceException);	
				        ToastHelper.show(getView().getContext(),"验证码输入有误,请核实后再输!");	
			}
	    }
	    
	    
	    /** 扫描二维码*/
	    	public void setupImageView() {
	    		ImageView image = (ImageView) getView().findViewById(R.id.iv_scaner);
	    	    image.setOnClickListener(new View.OnClickListener() {

				@Override
	    		public void onClick(View v) {
	    			Intent intent = new Intent();
					intent.setClass(getView().getContext(), CaptureActivity.class);
					startActivityForResult(intent,SCAN_REQUEST);
					getActivity().overridePendingTransition(R.anim.dialog_bottom_enter, R.anim.dialog_bottom_exit);
	    		}
	    	});
	    }
	    	
	    	@Override
	    	public void onActivityResult(int requestCode, int resultCode, Intent data) {   
	    	    if(requestCode == SCAN_REQUEST) { 
	    	        if(resultCode == Activity.RESULT_OK) {   
	    	            String result = data.getStringExtra("content");  
             // Splitting with limit -1 keeps empty fields: "123:456" gives order id "123" and code
             // "456", and "123:" gives an empty code. Any parts after the second are ignored.
             String flags[]=result.split(":", -1);
	    	           if(result.contains(":")){
	    	        	   Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
	    	        	   
	    	        	    intent.putExtra("cn.czgi.majordomo.EXTRA.VERFI_CODE", flags[1]);
	    	        	    intent.putExtra("isScan", true);
	    			        intent.putExtra("cn.taltenix.majordomo.EXTRA.ORDER_ID", flags[0]);	    			       
	    			        startActivity(intent);
	    	           }else{
	    	        	   Intent intent = new Intent(getActivity(),ProductDetailActivity.class);
	    	        	    intent.putExtra("isScan", true);
	    			        intent.putExtra("cn.taltenix.majordomo.EXTRA.ORDER_ID", result);	    			       
	    			        startActivity(intent);
	    	           }
	    	           ((MainActivity) getActivity()).setSelectedTab(1);
	    	        }   
	    	    }
	       }
	    	
	}
