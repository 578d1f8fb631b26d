/*
 * Drives the logon screen end to end against the server rule. The static logon helper fills both
 * fields and taps the button, and ResetPasswordActivityTest reuses it. One test follows a good
 * logon into MainActivity and checks what DataPreferences kept. The other walks the screen's own
 * refusals for empty fields, then the server's refusals for a wrong password and an unknown
 * account.
 */
package cn.taltenix.majordomo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogonActivityTest {

	@Rule
	public final Server server = new Server();

	/** Types an account and password on the logon screen and taps 登录. */
	static void logon(Activity logon, String account, String password) {
		((CustomEditText) logon.findViewById(R.id.user_name)).setText(account);
		((CustomEditText) logon.findViewById(R.id.password)).setText(password);
		logon.findViewById(R.id.logon_in).performClick();
	}

	/** The message of the dialog the logon reply brings, once it shows. */
	private static String replyDialog() {
		Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void accountOfTheServerLogsInAndOpensMain() {
		Activity logon = Phone.launch();
		logon(logon, "13800001001", "123456");
		Phone.waitFor(logon::isFinishing);
		Activity main = Phone.follow(logon);
		assertEquals(MainActivity.class, main.getClass());
		assertFalse(main.isFinishing());
		// The short name and password match what was typed, while the ID, name, address and phone
		// can only have come from the server's reply.
		DataPreferences dp = new DataPreferences(logon);
		assertTrue(dp.isLogin());
		assertEquals("1001", dp.getUserID());
		assertEquals("顺达汽车美容店", dp.getUserName());
		assertEquals("杭州市西湖区文三路88号", dp.getUserAddress());
		assertEquals("0571-88001001", dp.getUserTel());
		assertEquals("13800001001", dp.getUserShortName());
		assertEquals("123456", dp.getUserPasswd());
	}

	@Test
	public void emptyWrongAndUnknownAreRefused() {
		Phone.bindHttpService();
		Activity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
		logon(logon, "", "123456");
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		logon(logon, "13800001001", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog()); // no request, so no loading dialog

		logon(logon, "13800001001", "654321");
		assertEquals("账号或密码错误！", replyDialog());
		// Without this reset, replyDialog would still find the wrong-password dialog as the latest
		// and return its message for the unknown account too.
		ShadowDialog.reset();
		logon(logon, "13800009999", "123456");
		assertEquals("账号不存在!", replyDialog());
		assertFalse(logon.isFinishing());
	}
}
