/*
 * Sends LoginRequest straight through a logon screen's request manager, without touching the UI,
 * and checks the decoded LoginRespone for a good and a wrong password.
 */
package cn.taltenix.majordomo.http;

import static org.junit.Assert.assertEquals;

import cn.taltenix.majordomo.account.LogonActivity;
import cn.taltenix.majordomo.base.network.http.DefaultRequestListener;
import cn.taltenix.majordomo.http.reqresp.LoginRequest;
import cn.taltenix.majordomo.http.reqresp.LoginRespone;
import cn.taltenix.majordomobiz.Phone;
import cn.taltenix.majordomobiz.Server;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

	@Rule
	public final Server server = new Server();

	@Before
	public void startServer() {
		Phone.bindHttpService();
	}

	private LoginRespone send(LoginRequest request) {
		LogonActivity activity = Robolectric.buildActivity(LogonActivity.class).setup().get();
		// The listener overrides only onRequestSuccess and stores the reply here, where waitFor
		// polls for it; a refused logon still arrives this way, carrying its result code.
		AtomicReference<LoginRespone> reply = new AtomicReference<>();
		activity.getRequestManager().execute(request, new DefaultRequestListener<LoginRespone>() {
			@Override
			public void onRequestSuccess(LoginRespone result) {
				reply.set(result);
			}
		});
		Phone.waitFor(() -> reply.get() != null);
		return reply.get();
	}

	@Test
	public void accountOfTheServerLogsIn() {
		LoginRespone reply = send(new LoginRequest("13800001001", "123456"));
		// 00000 marks the accepted logon, and the biz record in the reply is the same ID and name
		// that LogonActivityTest finds stored after logging in.
		assertEquals("00000", reply.getResultcode());
		assertEquals("1001", reply.getInfo().getA_biz_id());
		assertEquals("顺达汽车美容店", reply.getInfo().getBiz().getB_name());
	}

	@Test
	public void wrongPasswordIsRefused() {
		assertEquals("00003", send(new LoginRequest("13800001001", "wrong")).getResultcode());
	}
}
