/*
 * Checks the profile tab for a merchant already signed in: it shows the stored shop details and
 * version first, then replaces them with the server's once the tab is opened, and its log-out
 * button asks for confirmation before signing out. The @Before method binds the HTTP service and
 * writes the stored sign-in and details into DataPreferences; both tests build MainActivity
 * directly and read that same preferences object.
 */
package cn.taltenix.majordomobiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import cn.taltenix.majordomo.account.LogonActivity;
import cn.taltenix.majordomo.data.DataPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

	@Rule
	public final Server server = new Server();
	private DataPreferences dp;

	/** Signed in earlier as 13800001001, with the merchant's details as they were then. */
	@Before
	public void signedIn() {
		// MainActivity is built directly in both tests, so the service is bound here and not by
		// Phone.launch.
		Phone.bindHttpService();
		dp = new DataPreferences(RuntimeEnvironment.getApplication());
		dp.setLogin(true);
		// Cleared before the setters, so that only the details below are stored.
		dp.clearUserInfo();
		dp.setUserShortName("13800001001");
		dp.setUserPasswd("123456");
		dp.setUserName("旧店名");
		dp.setUserAddress("旧地址");
		dp.setUserTel("0571-00000000");
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsStoredDetailsThenTheServersAndTheVersion() {
		// Only onCreate runs here, and the main looper is not idled before the next checks, so
		// they see what the screen filled in from the stored preferences.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity main = controller.get();
		assertEquals("旧店名", text(main, R.id.bus_name));
		assertEquals("旧地址", text(main, R.id.bus_addr));
		assertEquals("0571-00000000", text(main, R.id.bus_tel));
		assertEquals("软件版本为:1.2.2", text(main, R.id.version));

		// Moving on to visible lets the profile tab be opened and its request made.
		controller.start().resume().visible();
		main.findViewById(R.id.czgj_tab_profile).performClick();
		// The wait ends once the server's shop name replaces the stored one; the address and phone
		// come in the same reply.
		assertTrue(Phone.waitFor(() -> "顺达汽车美容店".equals(text(main, R.id.bus_name))));
		assertEquals("杭州市西湖区文三路88号", text(main, R.id.bus_addr));
		assertEquals("0571-88001001", text(main, R.id.bus_tel));
	}

	@Test
	public void logOutAsksThenEndsOnTheLogonScreen() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.czgj_tab_profile).performClick();
		main.findViewById(R.id.logout_btn).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定要退出登录吗？", ((TextView) ask.findViewById(R.id.message)).getText().toString());
		// The negative button must close the dialog and leave the sign-in flag set.
		ask.findViewById(R.id.btn_negative).performClick();
		assertFalse(ask.isShowing());
		assertTrue(dp.isLogin());

		main.findViewById(R.id.logout_btn).performClick();
		// The positive button is the one that signs out; the flag is checked right after.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
		assertFalse(dp.isLogin());
		// Under Robolectric killProcess only records the pid; the user sees the logon screen it opened.
		assertEquals(LogonActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// A fresh launch with the flag cleared also ends on the logon screen.
		assertEquals(LogonActivity.class, Phone.launch().getClass());
	}
}
