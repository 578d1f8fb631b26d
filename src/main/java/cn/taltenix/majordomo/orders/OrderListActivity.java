/*
 * Shows order lists as two pagers, one per order type (1 and 2), each with four tabs, and toggles
 * between them from two header tabs. Each pager has a FragmentPagerAdapter that builds its
 * OrderListFragment instances once, in its constructor, and hands out those same instances by
 * position. When a page is selected, its listener slides the pager's underline view to that tab
 * and asks the page's fragment to load its orders. The underline width and animation step both
 * come from lineWidth, which initLineView sets before any listener can fire.
 */
package cn.taltenix.majordomo.orders;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taltenix.majordomo.base.BaseActivity;
import cn.taltenix.majordomo.util.Logger;
import cn.taltenix.majordomo.widget.pagerindicator.OrderPagerIndicator;
import cn.taltenix.majordomo.widget.pagerindicator.PagerIndicator;
import cn.taltenix.majordomobiz.R;

/**
 * 订单列表界面
 */
public class OrderListActivity extends BaseActivity {

    public static final String ACTION_UPDATE_ORDER = " cn.taltenix.majordomo.ACTION_UPDATE_ORDER";
    public static final int REQUEST_CODE_ORDER_DETAIL = 1000;

    private ViewPager servicePager;
    private ViewPager productPager;
    private PagerIndicator serviceIndicator;
    private PagerIndicator productIndicator;
    private OrderPagerAdapter serviceAdapter;
    private ProductPagerAdapter productAdapter;
    /**
     * service and goods are the header tabs that switch layers; tab2, tab3, image2 and image3 are
     * the second and third tab label and icon inside the product layer.
     */
    private TextView service, goods, tab2, tab3;
    private ImageView image2, image3;
    private LinearLayout serviceLayer, productLayer;
    /**
     * Underline views, one per layer, moved under the selected tab by a TranslateAnimation.
     */
    private RelativeLayout serviceLine, productLine;
    /**
     * A quarter of the screen width in pixels, used as the underline width and as the distance it
     * moves per page.
     */
    private int lineWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_UPDATE_ORDER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "Activity Fragment onresumted...", "ss");
    }
    /**
     * 初始化
     */
    private void init() {
        initContentView();
    }
    /**
     * 初始化组件
     */
    private void initContentView() {
        // The content view must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_order_list);
        serviceLayer = (LinearLayout) findViewById(R.id.serviceLayer);
        productLayer = (LinearLayout) findViewById(R.id.productLayer);
        // Views are looked up inside each layer, not the whole window, because both layers use the
        // same id R.id.indicator; a window-wide lookup would return the same view for both.
        servicePager = (ViewPager) serviceLayer.findViewById(R.id.pagerService);
        productPager = (ViewPager) productLayer.findViewById(R.id.pagerProduct);
        serviceIndicator = (OrderPagerIndicator) serviceLayer.findViewById(R.id.indicator);
        productIndicator = (OrderPagerIndicator) productLayer.findViewById(R.id.indicator);
        tab2 = (TextView) productLayer.findViewById(R.id.txt_wait_serve);
        tab3 = (TextView) productLayer.findViewById(R.id.txt_all);
        image2 = (ImageView) productLayer.findViewById(R.id.image_2);
        image3 = (ImageView) productLayer.findViewById(R.id.image_3);
        getSupportActionBar().setCustomView(R.layout.activity_title_goods);
        service = (TextView) findViewById(R.id.center_order);
        goods = (TextView) findViewById(R.id.center_goods);

        // The service tab starts styled as selected; the goods click listener below swaps these
        // styles.
        service.setBackgroundResource(R.drawable.bg_absolute_pager_indicator_tab_left_selected);
        service.setTextColor(Color.WHITE);
        // The product layer reuses the tab layout, so its second and third tabs get their own
        // labels and icons here.
        tab2.setText("未发货");
        tab3.setText("未取货");
        image2.setImageDrawable(getResources().getDrawable(R.drawable.bg_absolute_image6_selector));
        image3.setImageDrawable(getResources().getDrawable(R.drawable.bg_absolute_image5_selector));

        // Must run before the listeners are registered, so serviceLine, productLine and lineWidth
        // are set when onPageSelected first runs.
        initLineView();

        serviceAdapter = new OrderPagerAdapter(getSupportFragmentManager(), 1);
        servicePager.setAdapter(serviceAdapter);
        // With four pages, a limit of 4 keeps every page's fragment alive once it has been
        // created.
        servicePager.setOffscreenPageLimit(4);
        serviceIndicator.setViewPager(servicePager);
        serviceIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Where the previous animation ended: a TranslateAnimation moves only the drawing, not
            // the view's layout position, so the next animation must start from here. Each
            // listener keeps its own value.
            private int lineX = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: a 1080-pixel-wide screen gives lineWidth 270, so selecting position 2
                // slides the line from lineX to 540.
                int toX = position * lineWidth;
                TranslateAnimation animation = new TranslateAnimation(lineX, toX, 0, 0);
                lineX = toX;
                // Keeps the line drawn at its end position after the 300 ms animation, instead of
                // snapping back to its layout position.
                animation.setFillAfter(true);
                animation.setDuration(300);
                serviceLine.startAnimation(animation);
                // instantiateItem returns the fragment the FragmentManager already holds for this
                // pager position, or calls getItem to add it, so this is the fragment on screen.
                OrderListFragment frag = (OrderListFragment) serviceAdapter.instantiateItem(servicePager, position);
                frag.firstLoadOrders();
                Logger.d("ORDERLOG", "DBG position: %d", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        productAdapter = new ProductPagerAdapter(getSupportFragmentManager(), 2);
        productPager.setAdapter(productAdapter);
        productPager.setOffscreenPageLimit(4);
        productIndicator.setViewPager(productPager);
        productIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Separate from the service listener's lineX, because each underline is animated on
            // its own.
            private int lineX = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int toX = position * lineWidth;
                TranslateAnimation animation = new TranslateAnimation(lineX, toX, 0, 0);
                lineX = toX;
                animation.setFillAfter(true);
                animation.setDuration(300);
                productLine.startAnimation(animation);
                // Same lookup as for the service pager, against productAdapter and productPager.
                OrderListFragment frag = (OrderListFragment) productAdapter.instantiateItem(productPager, position);
                frag.firstLoadOrders();
                Logger.d("ORDERLOG", "DBG position: %d", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Shows the service layer and hides the product layer, with selected and normal styles
        // swapped between the two header tabs.
        service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                service.setBackgroundResource(R.drawable.bg_absolute_pager_indicator_tab_left_selected);
                goods.setBackgroundResource(R.drawable.bg_absolute_pager_indicator_tab_left_normal);
                goods.setTextColor(Color.parseColor("#029cda"));
                service.setTextColor(Color.WHITE);
                serviceLayer.setVisibility(View.VISIBLE);
                productLayer.setVisibility(View.GONE);
            }
        });
        goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                service.setBackgroundResource(R.drawable.bg_absolute_pager_indicator_tab_left_normal);
                goods.setBackgroundResource(R.drawable.bg_absolute_pager_indicator_tab_left_selected);
                goods.setTextColor(Color.WHITE);
                service.setTextColor(Color.parseColor("#029cda"));
                productLayer.setVisibility(View.VISIBLE);
                serviceLayer.setVisibility(View.GONE);
                // getItem returns the instance cached in the adapter's SparseArray, which is the
                // same object the pager shows at position 0.
                OrderListFragment frag = (OrderListFragment) productAdapter.getItem(0);
                frag.setFirstLoad();
            }
        });
        // Flags the first service page's fragment during setup, before any page has been selected.
        OrderListFragment frag = (OrderListFragment) serviceAdapter.getItem(0);
        frag.setFirstLoad();

    }

    /**
     * Sizes the tab underline views to a quarter of the screen width.
     */
    @SuppressLint("NewApi")
    private void initLineView() {
        // The display size is in pixels. Display.getSize needs API 13, hence the NewApi
        // suppression.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Integer division truncates: both 1080 and 1083 give 270.
        lineWidth = size.x / 4;
        serviceLine = (RelativeLayout) findViewById(R.id.lineService);
        productLine = (RelativeLayout) findViewById(R.id.lineProduct);
        ViewGroup.LayoutParams lpS = serviceLine.getLayoutParams();
        ViewGroup.LayoutParams lpP = productLine.getLayoutParams();
        // Both underlines get the same width, so one lineWidth step matches one tab in either
        // pager.
        lpP.width = lpS.width = lineWidth;
        serviceLine.setLayoutParams(lpS);
        productLine.setLayoutParams(lpP);

    }


    /**
     * Adapter for the product pager: four fixed pages, each backed by one OrderListFragment
     * created in the constructor.
     */
    private class ProductPagerAdapter extends FragmentPagerAdapter {

        private int orderState;
        private int orderType;
        private SparseArray<OrderListFragment> orderFragments;

        public ProductPagerAdapter(FragmentManager fm, int type) {
            super(fm);
            this.orderType = type;

            // SparseArray keeps its keys sorted in ascending order (-99, -98, 0, 2, 4, 102, 103,
            // 105), so valueAt indexes follow that order, not the order of the put calls.
            orderFragments = new SparseArray<OrderListFragment>() {{
                put(-99, new OrderListFragment());
                put(0, new OrderListFragment());
                put(2, new OrderListFragment());
                put(4, new OrderListFragment());
                put(-98, new OrderListFragment());
                put(102, new OrderListFragment());
                put(103, new OrderListFragment());
                put(105, new OrderListFragment());
            }};

            // Indexes 0 to 3 hold keys -99, -98, 0 and 2. These four fragments get type 2 and
            // states -98, 102, 103 and 105; only they are reachable, because getCount is 4.
            orderFragments.valueAt(0).setOrderType(2);
            orderFragments.valueAt(0).setOrderState(-98);
            orderFragments.valueAt(1).setOrderType(2);
            orderFragments.valueAt(1).setOrderState(102);
            orderFragments.valueAt(2).setOrderType(2);
            orderFragments.valueAt(2).setOrderState(103);
            orderFragments.valueAt(3).setOrderType(2);
            orderFragments.valueAt(3).setOrderState(105);

        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 to 3 maps straight to valueAt, so each call returns the same preset
            // fragment and never creates a new one.
            OrderListFragment fragment = orderFragments.valueAt(position);
            Bundle bundle = new Bundle();
            Logger.d("ORDERLOG", "DBG FRAGMENT: %d %d %d", orderType, orderState, position);
            bundle.putInt(OrderListFragment.EXTRA_ORDER_TYPE, orderType);
            bundle.putInt(OrderListFragment.EXTRA_ORDER_STATE, orderState);
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at four pages, matching the four fragments configured in the constructor.
            return 4;
        }

    }

    /**
     * Adapter for the service pager; it builds the same eight-entry SparseArray as the product
     * adapter.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        private int orderState;
        private int orderType;
        private SparseArray<OrderListFragment> orderFragments;

        public OrderPagerAdapter(FragmentManager fm, int type) {
            super(fm);
            this.orderType = type;

            orderFragments = new SparseArray<OrderListFragment>() {{
                put(-99, new OrderListFragment());
                put(0, new OrderListFragment());
                put(2, new OrderListFragment());
                put(4, new OrderListFragment());
                put(-98, new OrderListFragment());
                put(102, new OrderListFragment());
                put(103, new OrderListFragment());
                put(105, new OrderListFragment());
            }};

            // Same sorted indexing as the product adapter: indexes 0 to 3 (keys -99, -98, 0 and 2)
            // get type 1 and states -99, 0, 2 and 4.
            orderFragments.valueAt(0).setOrderType(1);
            orderFragments.valueAt(0).setOrderState(-99);
            orderFragments.valueAt(1).setOrderType(1);
            orderFragments.valueAt(1).setOrderState(0);
            orderFragments.valueAt(2).setOrderType(1);
            orderFragments.valueAt(2).setOrderState(2);
            orderFragments.valueAt(3).setOrderType(1);
            orderFragments.valueAt(3).setOrderState(4);

        }

        @Override
        public Fragment getItem(int position) {

            // This file builds the adapter with type 1, so position 0 to 3 reads indexes 0 to 3
            // directly; any other type would read indexes 4 to 7 (keys 4, 102, 103 and 105), which
            // the constructor leaves unconfigured.
            OrderListFragment fragment = orderFragments.valueAt(orderType == 1 ? position : position + 4);
            Bundle bundle = new Bundle();
            Logger.d("ORDERLOG", "DBG FRAGMENT: %d %d %d", orderType, orderState, position);
            bundle.putInt(OrderListFragment.EXTRA_ORDER_TYPE, orderType);
            bundle.putInt(OrderListFragment.EXTRA_ORDER_STATE, orderState);
            return fragment;
        }

        @Override
        public int getCount() {
            // Four pages, one for each of the fragments configured as type 1.
            return 4;
        }

    }


}
