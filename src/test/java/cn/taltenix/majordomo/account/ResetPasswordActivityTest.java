/*
 * Exercises the change-password screen through submit, which fills the three fields, taps the
 * button and returns the next toast. One test makes a full change reached from MainActivity's
 * profile tab. It then logs in again with the new password, so the server must keep the change
 * across requests. The other test drives each refusal on a screen built directly.
 */
package cn.taltenix.majordomo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.taltenix.majordomo.data.DataPreferences;
import cn.taltenix.majordomo.view.CustomEditText;
import cn.taltenix.majordomobiz.MainActivity;
import cn.taltenix.majordomobiz.Phone;
import cn.taltenix.majordomobiz.R;
import cn.taltenix.majordomobiz.Server;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

	@Rule
	public final Server server = new Server();

	/** Types old, new and confirm and taps 提交; returns the toast the screen or the server's reply brings. */
	private static String submit(Activity reset, String old, String psd, String confirm) {
		// Clearing toasts first makes the wait below see only the toast this submission brings,
		// not one left from an earlier call.
		ShadowToast.reset();
		((CustomEditText) reset.findViewById(R.id.user_password)).setText(old);
		((CustomEditText) reset.findViewById(R.id.new_password)).setText(psd);
		((CustomEditText) reset.findViewById(R.id.confirm_password)).setText(confirm);
		reset.findViewById(R.id.logon_in).performClick();
		Phone.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void passwordChangedFromTheProfileTabLogsIn() {
		Activity logon = Phone.launch();
		LogonActivityTest.logon(logon, "13800001002", "654321");
		Phone.waitFor(logon::isFinishing);
		Activity main = Phone.follow(logon);
		main.findViewById(R.id.czgj_tab_profile).performClick();
		main.findViewById(R.id.reset_password).performClick();
		Activity reset = Phone.follow(main);
		assertEquals(ResetPasswordActivity.class, reset.getClass());
		assertEquals("修改密码成功", submit(reset, "654321", "changed1", "changed1"));
		assertTrue(reset.isFinishing());

		// The second logon on a newly built screen shows the server now takes changed1 for this
		// account.
		Activity again = Robolectric.buildActivity(LogonActivity.class).setup().get();
		LogonActivityTest.logon(again, "13800001002", "changed1");
		Phone.waitFor(again::isFinishing);
		assertEquals(MainActivity.class, Phone.follow(again).getClass());
	}

	@Test
	public void wrongOldBadLengthSameAndDifferentConfirmAreRefused() {
		Phone.bindHttpService();
		// The reset screen is built directly, so the account that a logon would have stored in
		// DataPreferences is set by hand first.
		new DataPreferences(RuntimeEnvironment.getApplication()).setUserShortName("13800001002");
		Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
		assertEquals("请输入密码", submit(reset, "", "changed1", "changed1"));
		// Each case breaks just one rule, so the toast names that rule whatever order the screen
		// checks in. Both 5 and 16 characters fail, which fixes the accepted length at 6 to 15.
		// The last case passes every local rule and is refused by the server.
		assertEquals("请输入6到15数密码", submit(reset, "654321", "short", "short"));
		assertEquals("请输入6到15数密码", submit(reset, "654321", "sixteen-chars-xx", "sixteen-chars-xx"));
		assertEquals("新密码不能与原密码相同", submit(reset, "654321", "654321", "654321"));
		assertEquals("两次输入的密码不一致", submit(reset, "654321", "changed1", "changed2"));
		assertEquals("您输入的原密码有误!", submit(reset, "123456", "changed1", "changed1"));
		assertFalse(reset.isFinishing());
	}
}
