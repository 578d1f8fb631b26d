/*
 * Checks which coupons TicketAdapter lists for the services of an order and how it keeps a single
 * checked coupon. told collects each check change the adapter reports through its listener. box
 * renders a fresh row every time, so any checked state it shows comes from the adapter, not from a
 * reused view.
 */
package cn.taltenix.majordomo.orders;

import static cn.taltenix.majordomo.orders.OrderUtilsTest.coupon;
import static cn.taltenix.majordomo.orders.OrderUtilsTest.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.FrameLayout;

import cn.taltenix.majordomo.http.model.BusinSoulist;
import cn.taltenix.majordomo.http.model.TicketInfo;
import cn.taltenix.majordomobiz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TicketAdapterTest {
	/**
	 * cash is the only type 2 coupon; the others are type 1 and name services, with anyService
	 * naming none.
	 */
	private final TicketInfo cash = coupon(3, 2, "0", 20), wash = coupon(1, 1, "101", 28), wax = coupon(2, 1, "103", 110),
			anyService = coupon(5, 1, "", 10);
	private final List<TicketInfo> tickets = Arrays.asList(cash, null, wash, wax, anyService);
	private final List<TicketInfo> told = new ArrayList<>();

	private static List<BusinSoulist> services(String... mingxi) {
		List<BusinSoulist> list = new ArrayList<>();
		for (String m : mingxi) {
			list.add(service(1, m, 30, 25, 28, 22));
		}
		return list;
	}

	private static List<TicketInfo> shown(TicketAdapter adapter) {
		List<TicketInfo> list = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			list.add(adapter.getItem(i));
		}
		return list;
	}

	private CheckBox box(TicketAdapter adapter, int position) {
		return (CheckBox) adapter.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication())).findViewById(R.id.checkbox);
	}

	@Test
	public void onlyCouponsForAnyServiceOrForAServiceOfTheOrderAreListed() {
		TicketAdapter adapter = new TicketAdapter(RuntimeEnvironment.getApplication(), told::add, services("101", "102"), tickets, null);
		// The type 2 coupon stays for any order, a type 1 coupon only when the order holds a
		// service it names, and anyService, naming none, is never listed; the null gap is skipped.
		assertEquals(Arrays.asList(cash, wash), shown(adapter));
		adapter.notifyDataSetChanged(services("103"));
		assertEquals(Arrays.asList(cash, wax), shown(adapter));
		adapter.notifyDataSetChanged(services("10"));
		assertEquals(Arrays.asList(cash), shown(adapter)); // "101" and "103" name whole services
		// A null service list drops every coupon, the type 2 one included, and a null coupon list
		// gives an empty adapter.
		adapter.notifyDataSetChanged(null);
		assertEquals(0, adapter.getCount());
		assertEquals(0, new TicketAdapter(RuntimeEnvironment.getApplication(), told::add, services("101"), null, null).getCount());
	}

	@Test
	public void atMostOneCouponIsChecked() {
		TicketAdapter adapter = new TicketAdapter(RuntimeEnvironment.getApplication(), told::add, services("101"), tickets, wash);
		// Position 1 is wash, since the list shown is cash then wash; the coupon given to the
		// constructor shows checked without being reported to told.
		assertTrue(box(adapter, 1).isChecked());
		box(adapter, 0).performClick();
		assertEquals(cash, adapter.getCheckedTicketInfo());
		assertFalse(box(adapter, 1).isChecked());
		box(adapter, 0).performClick();
		assertEquals(Arrays.asList(cash, null), told);
		assertFalse(box(adapter, 0).isChecked());
		// Refiltering with a checked coupon sets it; refiltering alone keeps it, even when it drops out.
		adapter.notifyDataSetChanged(services("101"), wash);
		adapter.notifyDataSetChanged(services("103"));
		assertEquals(wash, adapter.getCheckedTicketInfo());
	}
}
