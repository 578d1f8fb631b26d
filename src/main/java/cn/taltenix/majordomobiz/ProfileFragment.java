/*
 * Shows the signed-in business's profile tab. Name, address, phone and logo are first filled from
 * saved preferences; then a login request is re-sent with the stored short name and password, and
 * its listener overwrites the three text fields with the server's business data. A single click
 * handler serves both controls: the reset row opens the password screen, and the logout button
 * asks for confirmation before clearing the login flag, opening the logon screen and ending the
 * process. onAttach must run before onCreateView, because initView uses the host activity's
 * request manager.
 */
package cn.taltenix.majordomobiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taltenix.majordomo.account.LogonActivity;
import cn.taltenix.majordomo.account.ResetPasswordActivity;
import cn.taltenix.majordomo.data.DataPreferences;
import cn.taltenix.majordomo.http.DialogRequestListener;
import cn.taltenix.majordomo.http.UrlConfig;
import cn.taltenix.majordomo.http.model.LoginInfo;
import cn.taltenix.majordomo.http.reqresp.LoginRequest;
import cn.taltenix.majordomo.http.reqresp.LoginRespone;
import cn.taltenix.majordomo.util.AppUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.octo.android.robospice.persistence.exception.SpiceException;

public class ProfileFragment extends Fragment implements View.OnClickListener{
	private MainActivity mactivity;
	private TextView bizname;
	private TextView bizaddr;
	private TextView biztel;
	private ImageView bizImage;
	private TextView tv;
	private View view;
	private TextView appversion;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MainActivity, or this cast throws; initView later needs it to reach
		// the request manager.
		mactivity = (MainActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tab_profile,
				container, false);
		// All profile widgets are looked up inside this inner scroll view, so initView depends on
		// view being set first.
		view = rootView.findViewById(R.id.scrollInnerView);
		tv = (TextView) rootView.findViewById(R.id.titleTv);
		tv.setText("我的账号");
		initView();
		return rootView;
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		bizname = (TextView)view.findViewById(R.id.bus_name);
		bizaddr = (TextView)view.findViewById(R.id.bus_addr);
		biztel = (TextView)view.findViewById(R.id.bus_tel);
		bizImage = (ImageView)view.findViewById(R.id.bus_image);
		LinearLayout resetpassword = (LinearLayout)view.findViewById(R.id.reset_password);
		resetpassword.setOnClickListener(this);
		bizImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

		Button unlogon  = (Button)view.findViewById(R.id.logout_btn);
		unlogon.setOnClickListener(this);
		DataPreferences dp = new DataPreferences(getActivity()); 
		imageLoader = ImageLoader.getInstance();
		// An empty URI or a failed load both show account_bg, and the view is cleared before each
		// load. Images are cached on disk, decoded as RGB_565 and faded in over 300 ms.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.account_bg)
		.showImageOnFail(R.drawable.account_bg)
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
		// The response arrives later in LogonRequestListener, after the fields below have been
		// filled from preferences, so stored values show first and may then be replaced by the
		// server's values.
		LoginRequest request = new LoginRequest(dp.getUserShortName(), dp.getUserPasswd());
		mactivity.getRequestManager().execute(request, new LogonRequestListener());
		// An empty stored image name skips the load, leaving the layout's own image in the view.
		if(!dp.getUserImage().equals(""))
		{
			imageLoader.displayImage(UrlConfig.getBusinIcon(dp.getUserImage()), bizImage, options);
		}
		TextView version = (TextView)view.findViewById(R.id.version);
		version.setText("软件版本为:"+AppUtils.getAppVersion(getActivity()));
		bizname.setText(dp.getUserName());
		bizaddr.setText(dp.getUserAddress());
		biztel.setText(dp.getUserTel());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// There is no state to pass; the reset screen is simply started on top of the host
		// activity.
		case R.id.reset_password:{
			Intent intents = new Intent(getActivity(), ResetPasswordActivity.class);
			startActivity(intents);
		}

		break;
		case R.id.logout_btn:{
			// A fresh dialog is built on every tap, and both buttons dismiss it before doing
			// anything else.
			final Dialog dialog = new Dialog(getActivity(),R.style.custom_dialog);
			View contenview = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog, null);
			Button yesbtn = (Button)contenview.findViewById(R.id.btn_positive);
			Button cancelbtn = (Button)contenview.findViewById(R.id.btn_negative);
		yesbtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						DataPreferences dp = new DataPreferences(getActivity());
						// The login flag is cleared before the process is killed, so the stored
						// state already records the logout.
						dp.setLogin(false);
						Intent intent = new Intent(getActivity(),LogonActivity.class);
						intent.addCategory(Intent.CATEGORY_HOME);  
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mactivity.startActivity(intent);
					    // The process is killed right after the logon activity is requested,
					    // ending every in-memory activity and field of this app.
					    android.os.Process.killProcess(android.os.Process.myPid());   
					}
				});
		cancelbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
			
			dialog.setContentView(contenview);
			dialog.show();
		}
			break;
		default:
			break;
		}
	}
	
	   
	/**
	 * Server results update the fields only when both the info and its biz part are non-null;
	 * otherwise the values read from preferences stay on screen.
	 */
	private class LogonRequestListener extends
			DialogRequestListener<LoginRespone> {
		public LogonRequestListener() {
			super(getActivity(), false);
		}
		@Override
		public void onRequestSuccess(LoginRespone result) {
			super.onRequestSuccess(result);
	    LoginInfo info = result.getInfo();
	        if(info != null)
	        	{
	        	if( info.getBiz() != null)
	           {
	        	bizname.setText(info.getBiz().getB_name());
	        	bizaddr.setText(info.getBiz().getB_address());
	        	biztel.setText(info.getBiz().getB_tel());
	            }
	        	}
		}

		@Override
		public void onRequestFailure(SpiceException spiceException) {
			// Failure handling is left entirely to the base listener; the fields keep their
			// preference values.
			super.onRequestFailure(spiceException);
		}
	}
}
