/*
 * Robolectric tests of the password-reset screen against a stub server rule. One test walks from
 * the login screen through three steps, hands the result back and logs in with the new password.
 * The other checks refusals, the restarted countdown and stepping back. Step view visibility shows
 * the active step.
 */
package cn.taltenix.majordomo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import cn.taltenix.majordomo.view.CustomEditText;
import cn.taltenix.majordomobiz.MainActivity;
import cn.taltenix.majordomobiz.Phone;
import cn.taltenix.majordomobiz.R;
import cn.taltenix.majordomobiz.Server;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPassWordActivityTest {

	@Rule
	public final Server server = new Server();

	@Before
	public void startServer() {
		// JUnit runs this after the Server rule has started, before each test.
		Phone.bindHttpService();
	}

	private static void type(Activity a, int field, String text) {
		((CustomEditText) a.findViewById(field)).setText(text);
	}

	private static boolean shows(Activity a, int step) {
		return a.findViewById(step).getVisibility() == View.VISIBLE;
	}

	/** Asks for a code for the account and waits for the second stage. */
	private static void askCode(Activity find, String account) {
		type(find, R.id.phone_num, account);
		find.findViewById(R.id.get_yanzhengma).performClick();
		Phone.waitFor(() -> shows(find, R.id.step_two));
	}

	private static void toast(String text) {
		// The expected text doubles as the failure message; the reset keeps this toast from
		// satisfying the next check.
		assertTrue(text, Phone.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
		ShadowToast.reset();
	}

	@Test
	public void codeFromTheServerSetsANewPasswordThatLogsIn() {
		Activity logon = Phone.launch();
		logon.findViewById(R.id.forget_password).performClick();
		// The intent is kept so that the reset screen's result can later be handed back for it.
		Intent started = shadowOf(logon).getNextStartedActivity();
		Activity find = Phone.open(started);
		askCode(find, "13800001002");
		// The code the stub server sent to this number.
		type(find, R.id.yanzhengma, server.stub().sentCode("13800001002"));
		find.findViewById(R.id.yes_btn).performClick();
		assertTrue(shows(find, R.id.step_three));
		type(find, R.id.password, "new-pass");
		type(find, R.id.password_confirm, "new-pass");
		find.findViewById(R.id.done).performClick();
		Phone.waitFor(find::isFinishing);

		// Delivers the reset screen's result to the login screen, which is then expected to show
		// the account and the new password.
		shadowOf(logon).receiveResult(started, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
		assertEquals("13800001002", ((CustomEditText) logon.findViewById(R.id.user_name)).getText().toString());
		assertEquals("new-pass", ((CustomEditText) logon.findViewById(R.id.password)).getText().toString());
		logon.findViewById(R.id.logon_in).performClick();
		Phone.waitFor(logon::isFinishing);
		assertEquals(MainActivity.class, Phone.follow(logon).getClass());
	}

	@Test
	public void unknownAccountBadCodeAndDifferentPasswordsAreRefusedAndBackStepsBack() {
		Activity find = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();
		type(find, R.id.phone_num, "13800009999");
		find.findViewById(R.id.get_yanzhengma).performClick();
		// An unregistered number is refused with a toast, and the first step stays.
		toast("该用户未注册");
		assertTrue(shows(find, R.id.step_one));

		askCode(find, "13800001001");
		// Back to the first step and a code asked for again: the countdown starts over, once.
		find.onBackPressed();
		askCode(find, "13800001001");
		// Advancing the main looper by one second ticks the countdown shown on the reget button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("重新获取58", ((Button) find.findViewById(R.id.reget)).getText().toString());
		type(find, R.id.yanzhengma, "12345");
		// The five-digit 12345 is refused at step two; a wrong six-digit code passes to step three
		// and is only refused when the password is sent.
		find.findViewById(R.id.yes_btn).performClick();
		toast("验证码错误");
		assertTrue(shows(find, R.id.step_two));
		// Picks a six-digit code sure to differ from the one sent: 111111 if the stub sent 000000,
		// else 000000.
		String wrong = server.stub().sentCode("13800001001").equals("000000") ? "111111" : "000000";
		type(find, R.id.yanzhengma, wrong);
		find.findViewById(R.id.yes_btn).performClick();
		type(find, R.id.password, "new-pass");
		type(find, R.id.password_confirm, "new-pasz");
		find.findViewById(R.id.done).performClick();
		toast("两次输入的密码不一致");
		type(find, R.id.password_confirm, "new-pass");
		find.findViewById(R.id.done).performClick();
		toast("验证码错误"); // the server refuses a code it did not send
		assertTrue(shows(find, R.id.step_three));

		// Back goes from step three to two, then to one, then finishes the screen.
		find.onBackPressed();
		assertTrue(shows(find, R.id.step_two));
		find.onBackPressed();
		assertTrue(shows(find, R.id.step_one));
		find.onBackPressed();
		assertTrue(find.isFinishing());
		assertEquals("", shadowOf(find).getResultIntent().getStringExtra("password"));
	}
}
