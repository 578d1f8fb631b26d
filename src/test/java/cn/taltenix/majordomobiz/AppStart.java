package cn.taltenix.majordomobiz;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * The app's start under Robolectric, its host here: run with the README's start command. It
 * starts the stand-in server, launches the app as the phone does and prints the screen the user
 * sees, then the update offer the server's answer to the version check brings.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		StubServer stub = Server.start();
		try {
			Activity screen = Phone.launch();
			System.out.println("Screen shown: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
			if (Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null)) {
				Dialog dialog = ShadowDialog.getLatestDialog();
				System.out.println("Dialog shown: " + ((TextView) dialog.findViewById(R.id.message)).getText());
			}
		} finally {
			stub.stop();
		}
	}
}
