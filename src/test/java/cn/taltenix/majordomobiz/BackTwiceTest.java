/*
 * Checks how MainActivity answers back presses once the user has declined the update dialog shown
 * at start. The first press is only a warning. The second leaves: it starts the home screen and
 * kills the app's own process. pressBack sends a whole key press, down then up.
 */
package cn.taltenix.majordomobiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackTwiceTest {

	@Rule
	public final Server server = new Server();

	static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void mainScreenLeavesForHomeOnTheSecondBack() {
		Application app = RuntimeEnvironment.getApplication();
		OrderTabTest.signIn("1001");
		Activity main = Phone.launch();
		assertEquals(MainActivity.class, main.getClass());
		// the stub offers 1.3.0 at start: the user declines it first
		Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();

		pressBack(main);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// After the first press nothing has been started and the process is alive, so the toast is
		// its only effect.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		pressBack(main);
		// getNextStartedActivity removes the intent it returns, so each started screen is read
		// once.
		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
