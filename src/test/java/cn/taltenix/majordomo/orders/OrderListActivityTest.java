/*
 * Opens the order list screen as signed-in shop 1001 and checks that its action bar carries the
 * goods switch. It then checks that the first list of the service pager and of the product pager
 * each load ten rows. Finally it checks that the order edit screen builds with a LinearLayout as
 * its root view.
 */
package cn.taltenix.majordomo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.taltenix.majordomo.data.DataPreferences;
import cn.taltenix.majordomobiz.OrderTabTest;
import cn.taltenix.majordomobiz.Phone;
import cn.taltenix.majordomobiz.R;
import cn.taltenix.majordomobiz.Server;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
	@Rule
	public final Server server = new Server();

	@Before
	public void startServer() {
		Phone.bindHttpService();
	}

	@Test
	public void orderListScreenLoadsBothLayersAndEditScreenOpens() {
		Application app = RuntimeEnvironment.getApplication();
		DataPreferences dp = new DataPreferences(app);
		dp.setLogin(true);
		dp.setUserID("1001");
		OrderListActivity screen = (OrderListActivity) Phone.open(new Intent(app, OrderListActivity.class));
		assertNotNull(screen.getSupportActionBar().getCustomView().findViewById(R.id.center_goods));
		assertEquals(10, OrderTabTest.rows(OrderTabTest.list(screen, R.id.pagerService, 0)));
		// The product rows are counted only after this tap has switched the screen to the product
		// pager.
		screen.findViewById(R.id.center_goods).performClick();
		assertEquals(10, OrderTabTest.rows(OrderTabTest.list(screen, R.id.pagerProduct, 0)));

		OrderEditActivity edit = (OrderEditActivity) Phone.open(new Intent(app, OrderEditActivity.class));
		// android.R.id.content is the frame that holds the inflated layout, so its first child is
		// the screen's own root.
		assertEquals(LinearLayout.class, ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0).getClass());
	}
}
