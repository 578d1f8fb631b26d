/*
 * Checks where a launch with no stored sign-in ends: on the logon screen, which the main screen
 * starts only once. The Server rule starts the local HTTP server for each test and, once the test
 * ends, waits for the app's pending requests before stopping it.
 */
package cn.taltenix.majordomobiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import cn.taltenix.majordomo.account.LogonActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Rule
	public final Server server = new Server();

	@Test
	public void signedOutUserEndsOnLogonScreen() {
		// Phone.launch opens the launcher screen, then opens each screen it started and returns
		// the one on top.
		assertEquals(LogonActivity.class, Phone.launch().getClass());
	}

	@Test
	public void signedOutUserIsSentToTheLogonScreenOnce() {
		// MainActivity is built directly here rather than through Phone.launch, so the HTTP
		// service must be bound by hand first.
		Phone.bindHttpService();
		Robolectric.buildActivity(MainActivity.class).create();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Robolectric only records started intents, so the first one recorded shows where the app
		// redirected.
		assertEquals(LogonActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		// Null means no second screen was queued after the logon one.
		assertNull(app.getNextStartedActivity());
	}
}
