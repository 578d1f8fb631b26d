/*
 * Works the home tab of MainActivity for signed-in shop 1001. Typing a coupon code and searching,
 * or scanning a QR code with the camera, leads to a coupon or order detail screen whose state the
 * tests check. checkCoupon and scan reset toasts, then wait for a new screen or a toast, so each
 * step sees only its own outcome. The server keeps each change, so a used coupon reads as used on
 * the next search.
 */
package cn.taltenix.majordomobiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.taltenix.majordomo.data.DataPreferences;
import cn.taltenix.majordomo.orders.OrderDetailActivity;
import cn.taltenix.majordomo.orders.ProductDetailActivity;
import cn.taltenix.majordomo.orders.TicketChoiceActivity;
import cn.taltenix.majordomo.view.CustomEditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	@Rule
	public final Server server = new Server();
	private Activity main;
	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	@Before
	public void signInAndStart() {
		OrderTabTest.signIn("1001");
		DataPreferences dp = new DataPreferences(RuntimeEnvironment.getApplication());
		dp.setUserShortName("13800001001");
		dp.setUserPasswd("123456");
		main = Phone.launch();
	}

	/** Types a code on the home tab, taps search, and opens the screen that starts. */
	private Activity checkCoupon(String code) {
		ShadowToast.reset();
		((CustomEditText) main.findViewById(R.id.et_orderid)).setText(code);
		main.findViewById(R.id.search_btn).performClick();
		// peekNextStartedActivity leaves the intent queued, so the wait does not consume it before
		// getNextStartedActivity takes it below.
		Phone.waitFor(() -> app.peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
		Intent next = app.getNextStartedActivity();
		if (next == null) {
			return null;
		}
		Activity screen = Phone.open(next);
		Phone.waitFor(() -> screen.findViewById(R.id.txt_state) != null);
		return screen;
	}

	@Test
	public void unusedCouponBecomesAnOrder() {
		Activity coupon = checkCoupon("381726");
		assertEquals("普通洗车体验券", ((TextView) coupon.findViewById(R.id.txt_coupon_name)).getText().toString());
		// The start of the validity period is matched only by its shape, while its end must match
		// exactly.
		assertTrue(((TextView) coupon.findViewById(R.id.txt_time_limit)).getText().toString().matches("有效期：20\\d\\d\\.\\d\\d\\.\\d\\d-2035\\.12\\.31"));
		assertEquals("未使用", ((TextView) coupon.findViewById(R.id.txt_state)).getText().toString());
		coupon.findViewById(R.id.btn_submit_comment).performClick();

		Activity detail = Phone.follow(coupon);
		assertEquals(OrderDetailActivity.class, detail.getClass());
		assertTrue(Phone.waitFor(() -> detail.findViewById(R.id.ticket_name) != null));
		assertEquals("普通洗车体验券", ((TextView) detail.findViewById(R.id.ticket_name)).getText().toString());
		assertEquals("已确认", ((TextView) detail.findViewById(R.id.tv_order_state)).getText().toString());

		// Searching the same code again shows the coupon as used with its submit button gone, so
		// the server has recorded the use.
		Activity again = checkCoupon("381726");
		assertEquals("已使用", ((TextView) again.findViewById(R.id.txt_state)).getText().toString());
		assertEquals(View.GONE, again.findViewById(R.id.btn_submit_comment).getVisibility());
	}

	@Test
	public void emptyOrUnknownCodeShowsItsToast() {
		assertNull(checkCoupon(""));
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		assertNull(checkCoupon("000000"));
		assertEquals("验证码输入有误,请核实后再输!", ShadowToast.getTextOfLatestToast());
		// The coupon screen itself, given a code the server does not know, goes back the same way.
		ShadowToast.reset();
		Activity coupon = Phone.open(new Intent(main, TicketChoiceActivity.class).putExtra("cn.taltenix.majordomo.EXTRA.ORDER_ID", "000000"));
		assertTrue(Phone.waitFor(coupon::isFinishing));
		assertEquals("验证码输入有误,请核实后再输!", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
	}

	/** Taps the scan image, shows the camera a QR code of the text, and follows the result. */
	private Activity scan(String text) throws Exception {
		ShadowToast.reset();
		main.findViewById(R.id.iv_scaner).performClick();
		Intent request = app.getNextStartedActivity();
		Activity capture = Phone.open(request);
		// The capture screen's camera sits in its private mCamera field, read by reflection so a
		// frame can be pushed through its preview callback as if the camera had taken it.
		Camera camera = ReflectionHelpers.getField(capture, "mCamera");
		shadowOf(camera).invokePreviewCallback(frame(text, 640, 480));
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// The capture screen's result intent is delivered to MainActivity as if that screen had
		// closed, and MainActivity then starts the detail screen that follow picks up.
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
		Activity detail = Phone.follow(main);
		Phone.waitFor(() -> detail.findViewById(R.id.tv_order_state) != null || ShadowToast.getTextOfLatestToast() != null);
		// Following the detail screen gives the screen the tests check next: the detail screen
		// itself when the code is accepted, MainActivity when it is not, as the asserts show.
		return Phone.follow(detail);
	}

	/** An NV21 preview frame holding a QR code of the text. */
	private static byte[] frame(String text, int width, int height) throws Exception {
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		// For a 640 by 480 frame the buffer holds 307200 luminance bytes, then 153600 interleaved
		// chroma bytes, 460800 in all; filling with 128 leaves the chroma neutral.
		byte[] nv21 = new byte[width * height * 3 / 2];
		Arrays.fill(nv21, (byte) 128);
		// Only the luminance plane is written. The 300 by 300 code sits at the top-left corner,
		// with dark modules as 0 and everything else as 255, including the area outside the code.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				boolean dark = x < 300 && y < 300 && qr.get(x, y);
				nv21[y * width + x] = (byte) (dark ? 0 : 255);
			}
		}
		return nv21;
	}

	private String stateOf(Activity detail) {
		return ((TextView) detail.findViewById(R.id.tv_order_state)).getText().toString();
	}

	@Test
	public void scannedOrdersMoveOnAndTheOrderTabIsSelected() throws Exception {
		// A service order is scanned as its ID, a colon and its code, and a product order as its
		// ID alone.
		Activity service = scan("100104:257380");
		assertEquals(OrderDetailActivity.class, service.getClass());
		assertEquals("服务中", stateOf(service));

		Activity product = scan("100155");
		assertEquals(ProductDetailActivity.class, product.getClass());
		assertEquals("已取货", stateOf(product));

		// Resuming MainActivity by hand runs its resume step, after which the order tab must be
		// the checked one.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		assertTrue(((RadioButton) main.findViewById(R.id.czgj_tab_order)).isChecked());
	}

	@Test
	public void wrongVerifyCodeLeavesTheOrderAndShowsTheMessage() throws Exception {
		assertEquals(MainActivity.class, scan("100105:000000").getClass());
		assertEquals("核实码错误", ShadowToast.getTextOfLatestToast());
		// An empty code after the colon is refused with the same message as a wrong one, and the
		// right code then moves the same order on.
		assertEquals(MainActivity.class, scan("100105:").getClass());
		assertEquals("核实码错误", ShadowToast.getTextOfLatestToast());
		Activity detail = scan("100105:846152");
		assertEquals("服务中", stateOf(detail));
	}
}
