package cn.taltenix.majordomobiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import cn.taltenix.majordomo.http.HttpClientService;

import com.octo.android.robospice.request.RequestProgressManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the phone's part under Robolectric, and no more: binds the app's RoboSpice service, runs
 * the main looper while the app waits, and opens the screens the app starts.
 */
public final class Phone {

	private static final List<HttpClientService> bound = new ArrayList<>();

	private Phone() {
	}

	public static void bindHttpService() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, HttpClientService.class);
		ServiceController<HttpClientService> service = Robolectric.buildService(HttpClientService.class, intent).create();
		bound.add(service.get());
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HttpClientService.class),
				service.get().onBind(intent));
	}

	/** Runs the main looper until the bound services have answered every request, so that no answer reaches the next test. */
	public static void finishRequests() {
		for (HttpClientService service : bound) {
			RequestProgressManager progress = ReflectionHelpers.getField(ReflectionHelpers.getField(service, "requestProcessor"), "requestProgressManager");
			waitFor(() -> progress.getPendingRequestCount() == 0);
		}
		bound.clear();
	}

	/** Runs the main looper until the condition holds or ten seconds pass; returns the condition. */
	public static boolean waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return condition.getAsBoolean();
	}

	/**
	 * Opens the screen an intent names, as the phone does for startActivity: a screen that
	 * finishes in onCreate goes straight to onDestroy.
	 */
	public static Activity open(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).create();
			if (screen.get().isFinishing()) {
				return screen.destroy().get();
			}
			return screen.start().postCreate(null).resume().visible().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Opens, in turn, every screen started so far, and returns the last one: the screen on top. */
	public static Activity follow(Activity current) {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Intent next;
		while ((next = app.getNextStartedActivity()) != null) {
			current = open(next);
		}
		return current;
	}

	/** Starts the app from its launcher entry and follows the screens it opens. */
	public static Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		bindHttpService();
		Activity launcher = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		ShadowApplication shadowApp = shadowOf(app);
		waitFor(() -> shadowApp.peekNextStartedActivity() != null);
		return follow(launcher);
	}
}
