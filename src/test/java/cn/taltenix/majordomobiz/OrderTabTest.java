/*
 * Drives the main screen's order tab against the server data and checks the lists it loads: paging
 * through the footer, pull-to-refresh, tabs and swipes between pages, the product pager, failure
 * toasts with no network, reloading after a rotation and the empty text. signIn stores a signed-in
 * merchant, and orderTab launches the app and opens the tab. list() runs the main looper until a
 * page's load has finished, and every assertion on rows waits on it. Row positions are shifted by
 * one for the list's header view. signIn is also used by UpdateTest.
 */
package cn.taltenix.majordomobiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.taltenix.majordomo.data.DataPreferences;
import cn.taltenix.majordomo.http.model.UserOrder;
import cn.taltenix.majordomo.orders.OrderDetailActivity;
import cn.taltenix.majordomo.orders.OrderListFragment;
import cn.taltenix.majordomo.orders.ProductDetailActivity;
import cn.taltenix.majordomo.widget.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTabTest {
	@Rule
	public final Server server = new Server();

	/** Signs in as LogonActivity does, with the first start's clearing already done. */
	static void signIn(String merchant) {
		DataPreferences dp = new DataPreferences(RuntimeEnvironment.getApplication());
		dp.setLogin(true);
		dp.setUserID(merchant);
		dp.clearUserInfo();
	}

	/** Signs in, starts the app, opens the order tab. */
	static Activity orderTab(String merchant) {
		signIn(merchant);
		Activity main = Phone.launch();
		main.findViewById(R.id.czgj_tab_order).performClick();
		// Waits for the first page to load, so that callers start from a filled list.
		list(main, R.id.pagerService, 0);
		return main;
	}

	/** The list of a page of a pager, once its load has finished (the header's spinner is gone). */
	public static XListView list(Activity screen, int pager, int page) {
		FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) screen.findViewById(pager)).getAdapter();
		OrderListFragment fragment = (OrderListFragment) adapter.getItem(page);
		// waitFor runs the main looper for up to ten seconds; if the spinner never hides,
		// assertTrue fails here rather than on a later count.
		assertTrue(Phone.waitFor(() -> fragment.mListView != null
				&& ((ViewGroup) fragment.mListView.mHeaderViewContent).getChildAt(0).getVisibility() != View.VISIBLE));
		return fragment.mListView;
	}

	public static int rows(XListView list) {
		// The adapter counts header and footer views too: for example, 12 adapter items with one
		// header and one footer give 10 rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static int state(XListView list, int row) {
		// The list has one header view, so data row n is adapter position n + 1.
		return ((UserOrder) list.getItemAtPosition(row + 1)).getOrderstate();
	}

	static void tapTab(Activity screen, int layer, int tab) {
		((ViewGroup) screen.findViewById(layer).findViewById(R.id.indicator)).getChildAt(tab).performClick();
	}

	/** Opens the row as the user's tap does and returns the screen it starts. */
	static Intent tapRow(XListView list, int row) {
		// Uses the same header offset as state(); the click runs the list's item listener, and the
		// intent it starts is recorded rather than opened.
		list.performItemClick(null, row + 1, row + 1);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** A finger pulling the list down by dy pixels. */
	public static void pullDown(View list, int dy) {
		// Each event is given its own timestamp so that the moves arrive as a gesture over time.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		// For dy = 300: the finger goes down at y = 10, then moves to y = 20, 50, ... 290 (ten
		// moves, 20 ms apart), and lifts at y = 310 after 500 ms.
		for (int y = 20, i = 1; y <= 10 + dy; y += 30, i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 10 + dy, 0));
	}

	@Test
	public void orderTabListsPagesReloadsAndOpensOrders() {
		Activity main = orderTab("1001");
		XListView all = list(main, R.id.pagerService, 0);
		// Merchant 1001 has more than ten orders in the server data, so the first page is full.
		assertEquals(10, rows(all));
		// The footer of a full page loads the next one, which is appended; pulling down reloads page 0.
		View footer = ((ViewGroup) all.getAdapter().getView(all.getAdapter().getCount() - 1, null, all)).getChildAt(0);
		// Clicking the footer requests the next page; its four orders are appended to the ten.
		footer.performClick();
		assertTrue(Phone.waitFor(() -> rows(all) == 14));
		pullDown(all, 300);
		// After the pull only the first ten rows remain, so the appended page was replaced and not
		// kept.
		assertEquals(10, rows(list(main, R.id.pagerService, 0)));
		Intent detail = tapRow(all, 0);
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		// 100114 is the newest of merchant 1001's orders, so it heads the reloaded list.
		assertEquals("100114", detail.getStringExtra("cn.taltenix.majordomo.EXTRA.ORDER_ID"));

		// Tab 1 of the service indicator selects page 1 of the service pager.
		tapTab(main, R.id.serviceLayer, 1);
		XListView toConfirm = list(main, R.id.pagerService, 1);
		assertEquals(3, rows(toConfirm));
		// State 0 is the to-confirm state; the third row is checked as well as the count.
		assertEquals(0, state(toConfirm, 2));
		((ViewPager) main.findViewById(R.id.pagerService)).setCurrentItem(3, true); // a swipe ends here
		// The page reached by the swipe loads on its own and lists orders in state 4.
		assertEquals(4, state(list(main, R.id.pagerService, 3), 0));

		// Switches from the service pager to the product pager, which has its own tabs and lists.
		main.findViewById(R.id.center_goods).performClick();
		XListView products = list(main, R.id.pagerProduct, 0);
		assertEquals(10, rows(products));
		assertEquals(ProductDetailActivity.class.getName(), tapRow(products, 0).getComponent().getClassName());
		tapTab(main, R.id.productLayer, 2);
		XListView untaken = list(main, R.id.pagerProduct, 2);
		assertEquals(3, rows(untaken));
		// Product orders use states above 100, so the untaken page shows 103.
		assertEquals(103, state(untaken, 1));
	}

	@Test
	public void aListThatFailedToLoadCanBePulledAgain() {
		Activity main = orderTab("1001");
		XListView all = list(main, R.id.pagerService, 0);
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every network the manager knows is replaced by a disconnected one, so the app sees no
		// connection at all.
		for (NetworkInfo network : cm.getAllNetworkInfo()) { // no network
			shadowOf(cm).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, network.getType(), 0, false, false));
		}
		// Pulling twice checks that a failed load leaves the list able to be pulled again, not
		// stuck refreshing.
		for (int pull = 0; pull < 2; pull++) {
			// Clears the last toast so that the wait sees only the toast of this pull.
			ShadowToast.reset();
			pullDown(all, 300);
			assertTrue(Phone.waitFor(() -> "查询失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
		}
	}

	@Test
	public void listsAreLoadedAgainAfterARotation() {
		signIn("1001");
		Phone.bindHttpService();
		// setup() runs the activity through to visible; Phone.launch is not used, so the service
		// was bound above.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.czgj_tab_order).performClick();
		assertEquals(10, rows(list(main.get(), R.id.pagerService, 0)));
		// recreate() destroys and rebuilds the activity as a rotation does, so the old list is
		// stale and the new pager's children are searched instead.
		main.recreate();
		ViewGroup pager = (ViewGroup) main.get().findViewById(R.id.pagerService);
		// The first page, all orders, is shown and loaded again.
		assertTrue(Phone.waitFor(() -> {
			// The pager may hold several page views; the first page has loaded again once any of
			// them shows ten rows.
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (rows((XListView) pager.getChildAt(i).findViewById(android.R.id.list)) == 10) {
					return true;
				}
			}
			return false;
		}));
	}

	@Test
	public void listWithoutOrdersShowsItsEmptyText() {
		// Merchant 1002 has no orders in the in-service state, which page 2 lists.
		Activity main = orderTab("1002");
		tapTab(main, R.id.serviceLayer, 2);
		XListView inService = list(main, R.id.pagerService, 2);
		assertEquals(0, rows(inService));
		// The empty view is looked up in the list's parent, the page's own layout, not in the
		// whole screen.
		View page = (View) inService.getParent();
		assertEquals(View.VISIBLE, page.findViewById(android.R.id.empty).getVisibility());
		assertEquals("暂无订单", ((TextView) page.findViewById(R.id.txt_empty)).getText().toString());
	}
}
