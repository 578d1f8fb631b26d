/*
 * Checks the logon screen's double back press: the first press only shows the press-again toast
 * and leaves the screen open, and the second finishes it.
 */
package cn.taltenix.majordomo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import cn.taltenix.majordomobiz.Phone;
import cn.taltenix.majordomobiz.Server;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogonBackTest {

	@Rule
	public final Server server = new Server();

	@Test
	public void logonScreenClosesOnTheSecondBack() {
		Activity logon = Phone.launch();
		assertEquals(LogonActivity.class, logon.getClass());

		// A full press is a down event then an up event; sending both keeps the test right
		// whichever of the two the screen reacts to.
		logon.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		logon.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(logon.isFinishing());

		logon.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		logon.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(logon.isFinishing());
	}
}
