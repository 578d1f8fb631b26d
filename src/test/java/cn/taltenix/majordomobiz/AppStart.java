package cn.taltenix.majordomobiz;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The app's start under Robolectric, its host here: run with the README's start command. It
 * starts the stand-in server, points the app at it, launches the app as the phone does and prints
 * the screen the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		StubServer stub = Server.start();
		try {
			Activity screen = Phone.launch();
			System.out.println("Screen shown: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
		} finally {
			stub.stop();
		}
	}
}
