/*
 * Builds the order screen with two switchable sections, service orders and product orders. Each
 * section is a four-page ViewPager with its own indicator and a sliding underline a quarter of the
 * screen wide. Two header buttons toggle which section's layer is visible. Each adapter keeps a
 * fixed set of OrderListFragment instances and returns the same instance for a page every time, so
 * this class can flag the first page for its first load and, on page selection, fetch that page's
 * fragment and start its first load. Setup runs in order: inflate the view, size the underlines,
 * then wire adapters and listeners.
 */
package cn.taltenix.majordomobiz;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taltenix.majordomo.orders.OrderListFragment;
import cn.taltenix.majordomo.util.Logger;
import cn.taltenix.majordomo.widget.pagerindicator.OrderPagerIndicator;
import cn.taltenix.majordomo.widget.pagerindicator.PagerIndicator;

public class OrderFragment extends Fragment {
	private RelativeLayout serviceLine;
	private RelativeLayout productLine;

	private ViewPager servicePager;
	private ViewPager productPager;

	private PagerIndicator serviceIndicator;
	private PagerIndicator productIndicator;

	private LinearLayout serviceLayer;
	private LinearLayout productLayer;
	
	private TextView tab2;
	private TextView tab3;
	
	private ImageView image2;
	private ImageView image3;

	private View view;
	/**
	 * Underline width in pixels, also the step per page; initLineView sets it before any page
	 * listener uses it.
	 */
	private int lineWidth;
	private TextView tv;

	private TextView service;
	private TextView goods;
	
	public static final String ACTION_UPDATE_ORDER = " cn.taltenix.majordomo.ACTION_UPDATE_ORDER";
	public static final int  REQUEST_CODE_ORDER_DETAIL = 1000;

	private OrderPagerAdapter serviceAdapter;
	private ProductPagerAdapter productAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_order_list, container, false);

		initContentView();

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initContentView() {
		serviceLayer = (LinearLayout) view.findViewById(R.id.serviceLayer);
		productLayer = (LinearLayout) view.findViewById(R.id.productLayer);

		servicePager = (ViewPager) serviceLayer.findViewById(R.id.pagerService);
		productPager = (ViewPager) productLayer
				.findViewById(R.id.pagerProduct);

		serviceIndicator = (OrderPagerIndicator) serviceLayer
				.findViewById(R.id.indicator);
		productIndicator = (OrderPagerIndicator) productLayer
				.findViewById(R.id.indicator);

		// The product layer reuses the shared tab layout, so its second and third tab labels and
		// icons are replaced here; the service layer keeps what the layout defines.
		tab2 = (TextView) productLayer.findViewById(R.id.txt_wait_serve);
		tab3 = (TextView) productLayer.findViewById(R.id.txt_all);
		image2 = (ImageView) productLayer.findViewById(R.id.image_2);
		image3 = (ImageView) productLayer.findViewById(R.id.image_3);

		service = (TextView) view.findViewById(R.id.center_order);
		goods = (TextView) view.findViewById(R.id.center_goods);
		
		service.setBackgroundResource(R.drawable.bg_absolute_pager_indicator_tab_left_selected);
		service.setTextColor(Color.WHITE);
		tab2.setText("未发货");
		tab3.setText("未取货");
		image2.setImageDrawable(getResources().getDrawable(
				R.drawable.bg_absolute_image5_selector));
		image3.setImageDrawable(getResources().getDrawable(
				R.drawable.bg_absolute_image6_selector));

		// This must run before the pagers are wired, since their page listeners multiply by
		// lineWidth.
		initLineView();
		// 初始化adapter
		serviceAdapter = new OrderPagerAdapter(getChildFragmentManager(), 1);
		servicePager.setAdapter(serviceAdapter);
		// A limit of 4 with only 4 pages keeps every page's fragment alive once created, so moving
		// between pages does not rebuild them.
		servicePager.setOffscreenPageLimit(4);
		serviceIndicator.setViewPager(servicePager);

		serviceIndicator
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					// The x offset where this underline's last animation ended, so each slide
					// starts from the tab that is currently marked.
					private int lineX = 0;

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {
						// 横向滑动
						int toX = position * lineWidth;

						TranslateAnimation animation = new TranslateAnimation(
								lineX, toX, 0, 0);
						lineX = toX;
						animation.setFillAfter(true);
						animation.setDuration(300);
						serviceLine.startAnimation(animation);

						 // instantiateItem gives the page's fragment, reusing the one the fragment
						 // manager already holds when there is one, so the load starts on the page
						 // actually shown.
						 OrderListFragment frag = (OrderListFragment)serviceAdapter.instantiateItem(servicePager, position);
						 frag.firstLoadOrders();
						
						Logger.d("ZACK", "ZZK position: %d", position);
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});

		// 初始化adapter
		productAdapter = new ProductPagerAdapter(getChildFragmentManager(), 2);
		productPager.setAdapter(productAdapter);
		productPager.setOffscreenPageLimit(4);
		productIndicator.setViewPager(productPager);

		productIndicator
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					// Tracked separately from the service listener because each section has its
					// own underline.
					private int lineX = 0;

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {
						// 横向滑动
						int toX = position * lineWidth;

						TranslateAnimation animation = new TranslateAnimation(
								lineX, toX, 0, 0);
						lineX = toX;
						animation.setFillAfter(true);
						animation.setDuration(300);
						productLine.startAnimation(animation);

						OrderListFragment frag = (OrderListFragment)productAdapter.instantiateItem(productPager, position);
						frag.firstLoadOrders();
						Logger.d("ZACK", "ZZK position: %d", position);
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
		
		// The chosen button gets the selected background and white text, and the other gets the
		// normal background and #029cda text; only the matching layer stays visible.
		service.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				service.setBackgroundResource(R.drawable.bg_absolute_pager_indicator_tab_left_selected);
				goods.setBackgroundResource(R.drawable.bg_absolute_pager_indicator_tab_left_normal);
				
				goods.setTextColor(Color.parseColor("#029cda"));
				service.setTextColor(Color.WHITE);
				serviceLayer.setVisibility(View.VISIBLE);
				productLayer.setVisibility(View.GONE);
			}
		});

		goods.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				service.setBackgroundResource(R.drawable.bg_absolute_pager_indicator_tab_left_normal);
				goods.setBackgroundResource(R.drawable.bg_absolute_pager_indicator_tab_left_selected);
				
				goods.setTextColor(Color.WHITE);
				service.setTextColor(Color.parseColor("#029cda"));
				productLayer.setVisibility(View.VISIBLE);
				serviceLayer.setVisibility(View.GONE);
				
				// 首次使用此请求方式
				OrderListFragment frag = (OrderListFragment)productAdapter.getItem(0);
				frag.setFirstLoad();
			}
		});
		

		// 首次使用此请求方式
		OrderListFragment frag = (OrderListFragment)serviceAdapter.getItem(0);
		frag.setFirstLoad();
	}
	
	@SuppressLint("NewApi")
	private void initLineView() {
		// Display.getSize needs API level 13, hence the lint suppression.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// 游标线宽度为屏宽的1/4
		lineWidth = size.x / 4;

		serviceLine = (RelativeLayout) view.findViewById(R.id.lineService);
		productLine = (RelativeLayout) view.findViewById(R.id.lineProduct);
		// 更改游标线的宽度为1/4屏宽
		ViewGroup.LayoutParams lpS = serviceLine.getLayoutParams();
		ViewGroup.LayoutParams lpP = productLine.getLayoutParams();
		// Both sections share the same width so their pages line up the same way.
		lpS.width = lpP.width = lineWidth;
		serviceLine.setLayoutParams(lpS);
		productLine.setLayoutParams(lpP);
	}

	/**
	 * Serves service-order pages from eight prebuilt fragments; order type 1 picks indexes 0 to 3
	 * and any other type picks indexes 4 to 7.
	 */
	private class OrderPagerAdapter extends FragmentPagerAdapter {
		private SparseArray<OrderListFragment> orderFragments;
		private int orderType;
		private int orderState;

		public OrderPagerAdapter(FragmentManager fm, int type) {
			super(fm);
			orderType = type;
			// SparseArray keeps entries in ascending key order, so index i refers to the i-th
			// smallest key: -99, -98, 0, 2, 4, 102, 103, 105.
			orderFragments = new SparseArray<OrderListFragment>() {
				{
					put(-99, new OrderListFragment());
					put(0, new OrderListFragment());
					put(2, new OrderListFragment());
					put(4, new OrderListFragment());
					put(-98, new OrderListFragment());
					put(102, new OrderListFragment());
					put(103, new OrderListFragment());
					put(105, new OrderListFragment());
				}
			};

			// These calls address positions, not keys, giving the first four entries order type 1
			// and states -99, 0, 2 and 4 in page order.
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
			// With type 1, page 2 maps to index 2, which is the entry keyed 0 and set to state 2;
			// any other type would map it to index 6.
			OrderListFragment fragment = orderFragments.valueAt(orderType == 1 ? position
					: position + 4);

			Bundle bundle = new Bundle();
			Logger.d("ZACK", "ZZK FRAGMENT: %d %d %d", orderType, orderState, position);
			bundle.putInt(OrderListFragment.EXTRA_ORDER_TYPE, orderType);
			bundle.putInt(OrderListFragment.EXTRA_ORDER_STATE, orderState);
			return fragment;
		}

		@Override
		public int getCount() {
			return 4;
		}
	}

	/**
	 * Built the same way as the service adapter, but its first four entries get order type 2 with
	 * states -98, 102, 103 and 105, and getItem always uses the page position directly.
	 */
	private class ProductPagerAdapter extends FragmentPagerAdapter {
		private SparseArray<OrderListFragment> orderFragments;
		private int orderType;
		private int orderState;

		public ProductPagerAdapter(FragmentManager fm, int type) {
			super(fm);
			orderType = type;
			orderFragments = new SparseArray<OrderListFragment>() {
				{
					put(-99, new OrderListFragment());
					put(0, new OrderListFragment());
					put(2, new OrderListFragment());
					put(4, new OrderListFragment());
					put(-98, new OrderListFragment());
					put(102, new OrderListFragment());
					put(103, new OrderListFragment());
					put(105, new OrderListFragment());
				}
			};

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
			// E.g. page 0 returns the entry at index 0, keyed -99, which was set to state -98.
			OrderListFragment fragment = orderFragments.valueAt(position);

			Bundle bundle = new Bundle();
			Logger.d("ZACK", "ZZK FRAGMENT: %d %d %d", orderType, orderState, position);
			bundle.putInt(OrderListFragment.EXTRA_ORDER_TYPE, orderType);
			bundle.putInt(OrderListFragment.EXTRA_ORDER_STATE, orderState);
			return fragment;
		}

		@Override
		public int getCount() {
			return 4;
		}
	}
}
