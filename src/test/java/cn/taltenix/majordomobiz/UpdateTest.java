/*
 * Checks the update check that a signed-in merchant's start runs. On wifi, the offer of a newer
 * version starts a DownloadManager request for the server's URL, and the completion broadcast
 * leads to an install intent for the downloaded file. On a mobile network the download waits for a
 * second yes. An installed 1.3.0 gets no offer. LegacyStorageRequest is registered through @Config
 * so that the app's request to save into a public folder is accepted. start() sets the wifi state,
 * launches and returns the first dialog shown.
 */
package cn.taltenix.majordomobiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;


import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The update check at a signed-in user's start, the download it offers and the install offer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpdateTest.LegacyStorageRequest.class)
public class UpdateTest {

	/**
	 * The phone's DownloadManager lets an app targeting SDK 19 (legacy external storage) save to any
	 * public folder; Robolectric's stand-in checks only the device's SDK and refuses all but the
	 * standard folders, so this does as the phone does.
	 */
	@Implements(DownloadManager.Request.class)
	public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
		/**
		 * Robolectric injects the Request being shadowed, so the method can return it, as the real
		 * builder method does for chaining.
		 */
		@RealObject
		private DownloadManager.Request request;

		@Implementation
		protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
			// The folder is created first so that the destination's parent exists; an existing
			// folder is simply kept.
			File dir = Environment.getExternalStoragePublicDirectory(dirType);
			dir.mkdirs();
			// Delegates to ShadowRequest, which records the destination that the test later
			// compares with the install intent's data.
			setDestinationFromBase(dir, subPath);
			return request;
		}
	}

	@Rule
	public final Server server = new Server();
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// The merchant must be signed in so that the launch ends on MainActivity, which runs the
		// update check.
		OrderTabTest.signIn("1001");
	}

	private Dialog start(boolean wifi) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the wifi entry is set: connected for a wifi start, disconnected otherwise, which
		// the app then treats as a mobile network.
		NetworkInfo.DetailedState state = wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, wifi, wifi));
		assertEquals(MainActivity.class, Phone.launch().getClass());
		// The result is not checked here; a missing dialog fails on the first lookup in it
		// instead.
		Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private ShadowDownloadManager downloads() {
		return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	@Test
	public void newerVersionIsOfferedDownloadedOnWifiAndOfferedForInstall() {
		Dialog offer = start(true);
		assertEquals("发现新版本1.3.0，是否下载安装", text(offer, R.id.message));
		assertEquals("1. 订单列表支持分页加载\n2. 扫码核销更快更准\n3. 修复若干已知问题", text(offer, R.id.sub_message));
		offer.findViewById(R.id.btn_positive).performClick();

		// Exactly one request means that the positive button enqueued the download once.
		assertEquals(1, downloads().getRequestCount());
		DownloadManager.Request request = downloads().getRequest(0);
		// The server's download path is sent as an absolute URL on the port of this test's server.
		assertEquals("http://127.0.0.1:" + server.stub().port() + "/download/biz-1.3.0.apk", shadowOf(request).getUri().toString());

		// The status is set before the broadcast, so that when the app asks about the download it
		// finds it successful.
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// This is the broadcast the phone sends when a download ends; the app reacts to it by
		// offering the install.
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
		assertTrue(Phone.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent must point at the same file the request saved to.
		assertEquals(shadowOf(request).getDestination(), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void onMobileNetworkTheDownloadWaitsForTheUsersYes() {
		start(false).findViewById(R.id.btn_positive).performClick();
		Dialog question = ShadowDialog.getLatestDialog();
		assertEquals("当前为移动网络，是否继续下载？", text(question, R.id.message));
		// Nothing is enqueued until the user agrees to use mobile data.
		assertEquals(0, downloads().getRequestCount());
		question.findViewById(R.id.btn_positive).performClick();
		assertEquals(1, downloads().getRequestCount());
	}

	@Test
	public void noOfferWhenTheInstalledVersionIsNotOlder() {
		// The installed version becomes the same as the newest one the server holds, so the check
		// should find nothing newer.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.3.0";
		Phone.launch();
		// A missing dialog cannot be waited for, so the test waits for the update listener's log
		// of a successful reply and only then checks that no dialog appeared.
		assertTrue(Phone.waitFor(() -> ShadowLog.getLogsForTag("majordomo_CheckUpdateListener").stream()
				.anyMatch(log -> log.msg.startsWith("onRequestSuccess"))));
		assertNull(ShadowDialog.getLatestDialog());
	}
}
