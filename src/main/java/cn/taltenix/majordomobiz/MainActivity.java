/*
 * Hosts the app's three-tab main screen. Three fragments declared in the layout are fetched once
 * into mFragments and switched by hiding all of them and showing one on each radio-button change,
 * while selectedTab remembers the tab that onResume re-checks. On creation it also sends an update
 * check, whose listener may offer a download dialog. It sends the user to the login screen and
 * closes itself when no one is logged in, or when stored user info has not been cleared since the
 * version gate. Two back presses within two seconds go to the home screen and kill the process.
 */
package cn.taltenix.majordomobiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.taltenix.majordomo.account.LogonActivity;
import cn.taltenix.majordomo.account.ResetPasswordActivity;
import cn.taltenix.majordomo.base.BaseActivity;
import cn.taltenix.majordomo.data.DataPreferences;
import cn.taltenix.majordomo.http.DialogRequestListener;
import cn.taltenix.majordomo.http.model.PlatFormInfo;
import cn.taltenix.majordomo.http.reqresp.GetNewverReponse;
import cn.taltenix.majordomo.http.reqresp.GetNewverRequest;
import cn.taltenix.majordomo.orders.OrderDetailActivity;
import cn.taltenix.majordomo.orders.OrderListActivity;
import cn.taltenix.majordomo.util.AppUtils;
import cn.taltenix.majordomo.util.StringUtils;
import cn.taltenix.majordomo.widget.AlertDialog;

public class MainActivity extends BaseActivity {
	private FragmentManager fragmentManager;
	/**
	 * Holds the latest transaction; each tab change begins a fresh one before using it, so a
	 * committed one is not reused.
	 */
	private FragmentTransaction fragmentTransaction;
	private Fragment[] mFragments;
	/**
	 * Time in ms of the last back press that showed the exit hint; it starts at 0, so the first
	 * press is always more than 2000 ms later.
	 */
	private long mExitTime;
	private RadioGroup radioGroup;
	private RadioButton rbHome;
	private RadioButton rbOrder;
	private RadioButton rbProfile;
	/**
	 * Index 0 is home, 1 orders and 2 profile; it is set from the "back" extra, the tab listener
	 * or setSelectedTab, and read by onResume.
	 */
	private int selectedTab = 0;
	private App mApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity);

		mApp = (App)getApplication();
		// The update check goes out before the login checks below, so it is sent even when this
		// activity finishes right away.
		GetNewverRequest request = new GetNewverRequest("androidbiz", "0000000", AppUtils.getAppVersion(this), null);
		getRequestManager().execute(request, new CheckUpdateListener(mContext));

		// 隐藏标题栏
		getSupportActionBar().hide();
		// A caller can open another tab by passing its index in the "back" extra; it takes effect
		// when onResume checks the matching button.
		selectedTab = getIntent().getIntExtra("back", 0);

		mFragments = new Fragment[3];
		fragmentManager = getSupportFragmentManager();
		// The fragments are declared in the layout, so they are looked up by id rather than
		// created here.
		mFragments[0] = fragmentManager
				.findFragmentById(R.id.fragement_home);
		mFragments[1] = fragmentManager
				.findFragmentById(R.id.fragement_order);
		mFragments[2] = fragmentManager
				.findFragmentById(R.id.fragement_profile);
		// All three are hidden and home is shown in one committed transaction, so home is the only
		// visible fragment at start.
		fragmentTransaction = fragmentManager.beginTransaction().hide(
				mFragments[0]);

		fragmentTransaction.hide(mFragments[1])
				.hide(mFragments[2]);

		fragmentTransaction.show(mFragments[0]).commit();

		// 底部tab按钮状态指示
		setFragmentIndicator();

		// A signed-out user goes to login once; the login that follows gives fresh info, so it
		// counts as cleared.
		DataPreferences dp = new DataPreferences(this);
		if (!dp.isLogin()) {
			gotoLoginView();
			dp.clearUserInfo();
			finish();
			return;
		}

		// Dots are stripped and the rest is read as one number, e.g. "1.2.2" gives 122 and
		// "1.10.0" gives 1100; from 122 up, a user not yet marked as cleared is sent to log in
		// again.
		String ver = AppUtils.getAppVersion(this).replace(".", "");
		if (Integer.valueOf(ver) >= 122 && !dp.isUserInfoCleared()) {
			gotoLoginView();
			dp.clearUserInfo();
			finish();
		}
	}

	protected void gotoLoginView() {
		Intent intent = new Intent(this, LogonActivity.class);
		startActivity(intent);
	}

	protected void gotoOrderListView() {
		Intent intent = new Intent(this, OrderListActivity.class);
		startActivity(intent);
	}

	protected void gotoProfileView() {
		Intent intent = new Intent(this, ResetPasswordActivity.class);
		startActivity(intent);
	}

	protected void gotoOrderDetailView(String orderid) {
		Intent intent = new Intent(this, OrderDetailActivity.class);
		intent.putExtra("cn.taltenix.majordomo.EXTRA.ORDER_ID", orderid);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With mExitTime at t, a press at t+2500 only shows the hint and resets mExitTime,
			// while a press at t+1500 falls through to leaving.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
				return true;
			} else {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// Killing the process ends the whole app, not just this screen, after the home
				// screen has been brought up.
				android.os.Process.killProcess(android.os.Process.myPid());
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setFragmentIndicator() {
		radioGroup = (RadioGroup) findViewById(R.id.rg_tab);
		rbHome = (RadioButton) findViewById(R.id.czgj_tab_home);
		// The button is checked before the listener is attached, so this fires no transaction;
		// onCreate has already shown home.
		rbHome.setChecked(true);
		rbOrder = (RadioButton) findViewById(R.id.czgj_tab_order);
		rbProfile = (RadioButton) findViewById(R.id.czgj_tab_profile);
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						// Every change starts with all three hidden, so the extra hide calls in
						// the cases below only repeat that.
						fragmentTransaction = fragmentManager
								.beginTransaction().hide(mFragments[0])
								.hide(mFragments[1]).hide(mFragments[2]);
						switch (checkedId) {
						case R.id.czgj_tab_home:
							selectedTab = 0;
							rbHome.setChecked(true);
							fragmentTransaction.show(mFragments[0]).commit();
							break;
						case R.id.czgj_tab_order:
							selectedTab = 1;
							fragmentTransaction.hide(mFragments[0])
									.hide(mFragments[2]).show(mFragments[1])
									.commit();
							rbOrder.setChecked(true);
							break;
						case R.id.czgj_tab_profile:
							selectedTab = 2;
							fragmentTransaction.hide(mFragments[0])
									.hide(mFragments[1]).show(mFragments[2])
									.commit();
							rbProfile.setChecked(true);
							break;
						default:
							break;
						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checking the remembered button fires the listener when it differs from the current one,
		// which swaps the visible fragment, e.g. selectedTab 1 set through setSelectedTab shows
		// the orders tab on return; values outside 0 to 2 leave the tabs as they are.
		switch (selectedTab) {
		case 0:
			rbHome.setChecked(true);
			break;
		case 1:
			rbOrder.setChecked(true);
			break;
		case 2:
			rbProfile.setChecked(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Lets other code choose the tab that the next onResume restores.
	 */
	public void setSelectedTab(int index) {
		selectedTab = index;
	}

	/**
	 * Handles the update-check reply; only a successful reply with exactly one new version and
	 * non-null version info leads to a prompt.
	 */
	private final class CheckUpdateListener extends DialogRequestListener<GetNewverReponse> {
		public CheckUpdateListener(Context context) {
			super(context, false);
		}

		@Override
		public void onRequestSuccess(GetNewverReponse result) {
			super.onRequestSuccess(result);
			if (result == null || !result.isSuccess()) {
				return;
			}

			final PlatFormInfo verInfo = result.getNewversion();
			if (verInfo == null || result.getCount() != 1) {
				return;
			}

			// The message shows the new version and the sub-message the update notes, with null
			// turned into a safe string; accepting starts the download through AppUpdateManager
			// with the application object, and declining does nothing more.
			AlertDialog.createDialog(MainActivity.this).setMessage("发现新版本" + verInfo.getVersion() + "，是否下载安装")
			.setSubMessage(StringUtils.getNonNullString(verInfo.getUptent()))
			.setPositiveButton(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 点击开始下载最新版本
					AppUpdateManager.download(mApp, verInfo.getSofturl(), verInfo.getVersion(),
							mContext);
				}
			}).setNegativeButton(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		}
	}
}
