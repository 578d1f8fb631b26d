/*
 * Opens the service and product order detail screens for shop 1001 through intents carrying an
 * order ID. It checks the shown fields, the accept, refuse and hand-over buttons, the call button
 * and the pull-down reload. post talks to the server directly over HTTP, both to read an order's
 * state back and to change one from outside the app. Each test can therefore check what the server
 * holds after a tap.
 */
package cn.taltenix.majordomo.orders;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.taltenix.majordomo.data.DataPreferences;
import cn.taltenix.majordomobiz.MainActivity;
import cn.taltenix.majordomobiz.OrderTabTest;
import cn.taltenix.majordomobiz.Phone;
import cn.taltenix.majordomobiz.R;
import cn.taltenix.majordomobiz.Server;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
	@Rule
	public final Server server = new Server();

	@Before
	public void startServer() {
		Phone.bindHttpService();
		DataPreferences dp = new DataPreferences(RuntimeEnvironment.getApplication());
		dp.setLogin(true);
		dp.setUserID("1001");
		new Instrumentation().setInTouchMode(true); // a touchscreen, touched to get here
	}

	/** Opens the detail screen of an order as its list row does, and waits for its answer. */
	private static Activity open(Class<? extends Activity> screen, String orderId) {
		// Clearing toasts lets the wait below end on either the loaded list or a fresh toast, the
		// latter when the server does not know the order.
		ShadowToast.reset();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("cn.taltenix.majordomo.EXTRA.ORDER_ID", orderId);
		Activity activity = Phone.open(intent);
		Phone.waitFor(() -> activity.findViewById(R.id.xlist_view) != null || ShadowToast.getTextOfLatestToast() != null);
		return activity;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static boolean barShown(Activity screen) {
		return screen.findViewById(R.id.liner_bottom).getVisibility() == View.VISIBLE;
	}

	/** What another device would send the server, or the server's answer about an order. */
	private static String post(String path, String form) throws IOException {
		// The base address comes from the majordomo.host system property; the body is sent as a
		// plain form string and the whole reply is read back as UTF-8 text.
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("majordomo.host") + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(UTF_8));
		return new String(c.getInputStream().readAllBytes(), UTF_8);
	}

	private static boolean stubHasState(String orderId, int state) throws IOException {
		// The trailing comma pins the whole number, so state 1 does not also match 10 or 105 in
		// the same reply; it needs order_state not to be the last field of its object.
		return post("serData/orderDetail", "b_id=1001&order_id=" + orderId).contains("\"order_state\":" + state + ",");
	}

	/** Taps the call button, confirms, and returns the number dialled. */
	private static String call(Activity screen) {
		screen.findViewById(R.id.title_right).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("拨打电话:13600000001", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs anything the confirm button queued, so the ACTION_CALL
		// intent is recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		// For a phone URI such as tel:13600000001, the scheme-specific part is the bare number.
		return dial.getData().getSchemeSpecificPart();
	}

	@Test
	public void serviceOrderIsShownAcceptedRefusedCalledAndReloaded() throws IOException {
		Activity order = open(OrderDetailActivity.class, "100101");
		assertEquals("王先生", text(order, R.id.user_name));
		// The expected text is built with the same pattern in the local time zone, so the check
		// holds whatever zone the test machine uses.
		assertEquals(new SimpleDateFormat("MM-dd  HH:mm").format(new Date(1740855600000L)), text(order, R.id.user_contact));
		assertEquals("普通洗车", text(order, R.id.txt_service_name));
		assertEquals("￥25.0", text(order, R.id.txt_main_price));
		assertEquals("目前没有优惠券", text(order, R.id.ticket_name));
		assertEquals("￥28.0", text(order, R.id.total_number));
		assertEquals("待确认", text(order, R.id.tv_order_state));
		assertTrue(barShown(order));
		order.findViewById(R.id.agree_button).performClick();
		// The wait ends when the button bar hides; only then are the new state text and the
		// server's record checked.
		assertTrue(Phone.waitFor(() -> !barShown(order)));
		assertEquals("已确认", text(order, R.id.tv_order_state));
		assertTrue(stubHasState("100101", 1));
		assertEquals("13600000001", call(order));

		Activity refused = open(OrderDetailActivity.class, "100102");
		refused.findViewById(R.id.defuse_button).performClick();
		assertTrue(Phone.waitFor(() -> !barShown(refused)));
		assertEquals("已拒绝", text(refused, R.id.tv_order_state));
		assertTrue(stubHasState("100102", 99));
		// Pulling down shows what the server now holds.
		post("serData/notifyOrder", "b_id=1001&order_id=100102&order_state=1");
		OrderTabTest.pullDown(refused.findViewById(R.id.xlist_view), 300);
		assertTrue(Phone.waitFor(() -> "已确认".equals(text(refused, R.id.tv_order_state))));

		Activity withCoupon = open(OrderDetailActivity.class, "100104");
		assertEquals("精致洗车体验券", text(withCoupon, R.id.ticket_name));
		assertEquals("￥45.0", text(withCoupon, R.id.ticket_price));
		assertEquals("￥0.0", text(withCoupon, R.id.total_number));
	}

	@Test
	public void unknownOrderShowsTheServersMessageAndGoesBackToMain() {
		open(OrderDetailActivity.class, "999999");
		assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
		Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
	}

	@Test
	public void productOrderIsShownHandedOverCalledAndReloaded() throws IOException {
		Activity order = open(ProductDetailActivity.class, "100155");
		assertEquals("马牌轮胎 215/60R16", text(order, R.id.businss_name));
		assertEquals("x2", text(order, R.id.businss_number));
		assertEquals("￥1340.0", text(order, R.id.businss_price));
		assertEquals("￥40.0", text(order, R.id.productticket_price));
		assertEquals("快递到店", text(order, R.id.user_contact));
		assertEquals("未取货", text(order, R.id.tv_order_state));
		assertTrue(barShown(order));
		order.findViewById(R.id.agree_button).performClick();
		assertTrue(Phone.waitFor(() -> !barShown(order)));
		assertEquals("已取货", text(order, R.id.tv_order_state));
		assertTrue(stubHasState("100155", 105));
		assertEquals("13600000001", call(order));
		View list = order.findViewById(R.id.xlist_view);
		OrderTabTest.pullDown(list, 300);
		// A product reload swaps in a new list view, so the wait compares view identity with the
		// one held before the pull; the state text must come through the reload unchanged.
		assertTrue(Phone.waitFor(() -> order.findViewById(R.id.xlist_view) != list));
		assertEquals("已取货", text(order, R.id.tv_order_state));
		// Order 100157 is sent to the customer's home rather than to the shop, so the same field
		// shows the other delivery text.
		assertEquals("快递到家", text(open(ProductDetailActivity.class, "100157"), R.id.user_contact));
	}
}
