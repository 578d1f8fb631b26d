/*
 * Checks the price and upload helpers of OrderUtils on hand-made services and coupons.
 * getTotalPrice gives the order total, getCustomePrice reads the typed extra price, and the other
 * helpers build the upload and edit lists. TicketAdapterTest shares service and coupon. The
 * service list keeps a null gap, which each helper given it skips.
 */
package cn.taltenix.majordomo.orders;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import cn.taltenix.majordomo.http.model.BusinSoulist;
import cn.taltenix.majordomo.http.model.OrderUpService;
import cn.taltenix.majordomo.http.model.OrderUpTickets;
import cn.taltenix.majordomo.http.model.TicketInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderUtilsTest {

	static BusinSoulist service(int id, String mingxi, float price, float vip, float czgj, float jiesuan) {
		BusinSoulist s = new BusinSoulist();
		s.setId(id);
		// r_id is kept 10 above id so the edit lists, which carry r_id, can be told apart from the
		// upload lists, which carry id.
		s.setR_id(id + 10);
		s.setP_mingxi(mingxi);
		s.setP_price(price);
		s.setP_vip_price(vip);
		s.setP_czgj_price(czgj);
		s.setJiesuan_price(jiesuan);
		return s;
	}

	static TicketInfo coupon(int id, int type, String serviceType, float price) {
		TicketInfo t = new TicketInfo();
		t.setT_id(id);
		t.setC_type(type);
		t.setC_service_type(serviceType);
		t.setC_price(price);
		return t;
	}

	// A wash (30, VIP 25, app price 28) and a wheel alignment with no VIP or app price (150).
	private final List<BusinSoulist> services = Arrays.asList(service(1, "101", 30, 25, 28, 22), null,
			service(6, "202", 150, 0, 0, 110));

	private String total(boolean vip, TicketInfo coupon, int custom) {
		return OrderUtils.getTotalPrice(vip, services, coupon, custom).trim();
	}

	@Test
	public void totalsTakeVipOrAppPricesTheCustomPriceAndOneCouponNeverBelowZero() {
		// Without VIP each service costs its app price when set, else its list price: 28 + 150 =
		// 178. With VIP it is 25 + 150 = 175, as the second service has no VIP price. A custom
		// price adds on (183), and a type 2 coupon takes off its own price (178 − 20 = 158).
		assertEquals("178", total(false, null, 0));
		assertEquals("175", total(true, null, 0));
		assertEquals("183", total(false, null, 5));
		assertEquals("158", total(false, coupon(3, 2, "0", 20), 0));
		// A service coupon takes off the price of the first service it names, as that customer pays it.
		assertEquals("28", total(false, coupon(1, 1, "202,203", 99), 0));
		// The VIP customer pays 25 for service 101, so 175 − 25 = 150; names are matched whole, so
		// "1012" misses 101 and leaves 178.
		assertEquals("150", total(true, coupon(1, 1, "101", 99), 0));
		assertEquals("178", total(false, coupon(1, 1, "301", 99), 0));
		assertEquals("178", total(false, coupon(1, 1, "1012,2020", 99), 0));
		// 183 − 500 is clamped to 0, as is a coupon on an empty order; a fractional total keeps
		// its decimals while whole ones print without them.
		assertEquals("0", total(false, coupon(4, 2, "0", 500), 5));
		assertEquals("0", OrderUtils.getTotalPrice(false, new ArrayList<BusinSoulist>(), coupon(4, 2, "0", 50), 0).trim());
		assertEquals("12.5", OrderUtils.getTotalPrice(false, Collections.singletonList(service(2, "102", 12.5f, 0, 0, 0)), null, 0).trim());
	}

	@Test
	public void customPriceIsAWholeNumberOrNothing() {
		TextView field = new TextView(RuntimeEnvironment.getApplication());
		field.setText("15");
		assertEquals(15, OrderUtils.getCustomePrice(field));
		field.setText("12.5");
		assertEquals(0, OrderUtils.getCustomePrice(field));
		field.setText("");
		assertEquals(0, OrderUtils.getCustomePrice(field));
	}

	@Test
	public void orderUpListsSkipGapsAndCarryIdsAndPrices() {
		List<OrderUpTickets> tickets = OrderUtils.getOrderUpTickets(Arrays.asList(coupon(3, 2, "0", 20), null, coupon(7, 1, "102", 45)));
		assertEquals(2, tickets.size());
		assertEquals(7, tickets.get(1).t_id);
		// Null coupons are dropped and a null list gives an empty one. Upload lists pair id with
		// the price paid. Edit lists pair r_id with the jiesuan price, or with VIP, the VIP price
		// falling back to the list price.
		assertEquals(0, OrderUtils.getOrderUpTickets(null).size());
		assertEquals(Arrays.asList(new OrderUpService(1, 28), new OrderUpService(6, 150)), OrderUtils.getOrderUpService(services, false));
		assertEquals(Arrays.asList(new OrderUpService(1, 25), new OrderUpService(6, 150)), OrderUtils.getOrderUpService(services, true));
		assertEquals(Arrays.asList(new OrderUpService(11, 22), new OrderUpService(16, 110)), OrderUtils.getOrderEditService(services));
		assertEquals(Arrays.asList(new OrderUpService(11, 25), new OrderUpService(16, 150)), OrderUtils.getOrderEditService(services, true));
	}
}
