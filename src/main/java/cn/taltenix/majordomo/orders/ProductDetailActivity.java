/*
 * Shows one product order's details to a merchant. onCreate sends one of two requests: a notify
 * request when the intent has isScan, otherwise a product-detail request. On success,
 * OrderDetailRequestListener stores the OrderDetail and its ticket list, then builds the screen
 * through initView and initContentView. The details sit in a header view above an XListView whose
 * adapter has no rows, so pull-to-refresh re-sends the product-detail request through onRefresh.
 * onClick handles the back button, a confirm-then-call dialog for the order's user number, and an
 * agree button that sends a state change to 105; ModifyOrderStateRequestListener then updates the
 * state text in place.
 */
package cn.taltenix.majordomo.orders;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taltenix.majordomo.base.BaseActivity;
import cn.taltenix.majordomo.data.DataPreferences;
import cn.taltenix.majordomo.http.DialogRequestListener;
import cn.taltenix.majordomo.http.model.OrderDetail;
import cn.taltenix.majordomo.http.model.TicketInfo;
import cn.taltenix.majordomo.http.reqresp.BasalResponse;
import cn.taltenix.majordomo.http.reqresp.GetOrderDetailResponse;
import cn.taltenix.majordomo.http.reqresp.GetProductDetailRequest;
import cn.taltenix.majordomo.http.reqresp.ModifyOrderStateRequest;
import cn.taltenix.majordomo.http.reqresp.NotifyOrderRequest;
import cn.taltenix.majordomo.util.AppUtils;
import cn.taltenix.majordomo.util.ToastHelper;
import cn.taltenix.majordomo.widget.XListView;
import cn.taltenix.majordomobiz.MainActivity;
import cn.taltenix.majordomobiz.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the XListView callbacks for pull-to-refresh and one click handler shared by the back
 * button, the title-right link and the agree button.
 */
public class ProductDetailActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {

	private LinearLayout linearBottom;
	private FrameLayout agreeButton;
	/**
	 * Set by OrderDetailRequestListener on each successful load and read later by the call dialog
	 * in onClick.
	 */
	private OrderDetail orderdetail;
	private TextView orderText;
	private TextView orderPrice;
	private TextView orderState;
	private TextView cashprice;
	private ImageView orderImage;
	private TextView busNumber;
	private TextView ticketNumber;
	private TextView totalPrice;
	private TextView noteText;
	private String orderid;
	private String b_id;
	/**
	 * Read from the "isScan" extra (default false); it only decides which request onCreate sends
	 * first.
	 */
	private boolean isScan;
	private XListView listView;
	private View headerView;
	/**
	 * After a successful load this is never null, because a null ticket list is replaced with an
	 * empty one before initContentView reads it.
	 */
	private List<TicketInfo> tickets;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * An empty URI or a failed load shows the launcher icon, and images are cached on disk.
	 * RGB_565 uses 2 bytes per pixel instead of 4. Each image fades in over 300 ms.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.ic_launcher)
			.showImageOnFail(R.drawable.ic_launcher).resetViewBeforeLoading(true)
			.cacheOnDisk(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
			.displayer(new FadeInBitmapDisplayer(300)).build();

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		// The same order id is sent by the notify, detail and state-change requests.
		orderid = getIntent().getStringExtra("cn.taltenix.majordomo.EXTRA.ORDER_ID");

		// 保存会员的B_id；
		DataPreferences dp = new DataPreferences(this);
		b_id = dp.getUserID();
		isScan = getIntent().getBooleanExtra("isScan", false);
		// Both branches use a 10 second read timeout and the same listener with a loading dialog.
		// The scan branch passes orderid first, a null second argument, then b_id and the state
		// string "105".
		if (isScan) {
			NotifyOrderRequest notiRequest = new NotifyOrderRequest(orderid,
					null, b_id, "105");
			notiRequest.setReadTimeout(10000);
			getRequestManager().execute(notiRequest,
					new OrderDetailRequestListener(mContext, true));

		} else {
			GetProductDetailRequest request = new GetProductDetailRequest(
					orderid, b_id);
			request.setReadTimeout(1000 * 10);
			getRequestManager().execute(request,
					new OrderDetailRequestListener(mContext, true));
		}

	}

	/**
	 * Runs on every successful detail load, including refreshes, so the content view is set and
	 * the listeners are wired again each time.
	 */
	private void initView(OrderDetail orderdetail) {

		setContentView(R.layout.activity_product_detail_layout);
		setTitle();
		linearBottom = (LinearLayout) findViewById(R.id.liner_bottom);
		agreeButton = (FrameLayout) findViewById(R.id.agree_button);
		agreeButton.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.xlist_view);
		listView.setXListViewListener(this);
		// Only pull-to-refresh is enabled; the list has no rows to page through.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		initContentView(orderdetail);

	}

	// 订单详情头部;
	@SuppressLint({ "SimpleDateFormat", "InflateParams" })
	private void initContentView(OrderDetail orderdetail) {
		// 加载头部视图;
		headerView = LayoutInflater.from(this).inflate(
				R.layout.activity_product_detail, null);
		// EmptyAdapter reports zero rows, so the header view is the only content the list shows.
		listView.setAdapter(new EmptyAdapter(this));
		listView.addHeaderView(headerView);
		noteText = (TextView) headerView.findViewById(R.id.order_text_note);
		orderText = (TextView) headerView.findViewById(R.id.businss_name);
		orderPrice = (TextView) headerView.findViewById(R.id.businss_price);
		cashprice = (TextView) headerView.findViewById(R.id.productticket_price);
		totalPrice = (TextView) headerView.findViewById(R.id.total_number);
		orderImage = (ImageView) headerView.findViewById(R.id.bus_image);
		busNumber = (TextView) findViewById(R.id.businss_number);
		ticketNumber = (TextView) findViewById(R.id.ticket_number);
		TextView putWay = (TextView) headerView.findViewById(R.id.user_contact);
		TextView orderTime = (TextView) headerView
				.findViewById(R.id.user_daodian_time);
		TextView orderId = (TextView) headerView.findViewById(R.id.order_no);
		TextView ticketname = (TextView) headerView
				.findViewById(R.id.ticket_name);
		TextView ticketPrice = (TextView) headerView
				.findViewById(R.id.ticket_price);
		// Only the first ticket is displayed. An empty list shows a fixed placeholder name and a
		// price of "0" formatted through price_mark.
		if (tickets.size() != 0) {
			ticketname.setText(tickets.get(0).getC_name());
			ticketPrice.setText(String.format(getResources().getString(
					R.string.price_mark), tickets.get(0).getC_price()));

		} else {
			ticketname.setText("目前没有优惠券");
			ticketPrice.setText(String.format(mRes
					.getString(R.string.price_mark), "0"));
		}

		orderState = (TextView) headerView.findViewById(R.id.tv_order_state);
		String s = "";
		// Address type 1 selects the first label and any other value selects the second.
		if (orderdetail.getProduct().getPdAddResstype() == 1) {
			s = "快递到店";
		} else {
			s = "快递到家";
		}
		putWay.setText(s);
		// The order time is taken as epoch milliseconds and formatted in the device time zone
		// without a year, with two spaces before the hour, e.g. "03-07  14:05".
		Date date1 = new Date(orderdetail.getOrdertime());
		SimpleDateFormat df1 = new SimpleDateFormat("MM-dd  HH:mm");
		String time1 = df1.format(date1);
		orderTime.setText(time1);
		orderId.setText(orderdetail.getOrderid());
		// The bottom bar holding the agree button is made visible only for the Completed and
		// Untaked states; otherwise it keeps its layout visibility.
		if (orderdetail.getOrderstate() == OrderUtils.CGJOrderStateCompleted
				|| orderdetail.getOrderstate() == OrderUtils.CGJOrderStateUntaked) {
			linearBottom.setVisibility(View.VISIBLE);
		}
		// The note is made visible for the Undeliver state and for state 102; its text is set for
		// every state.
		if (orderdetail.getOrderstate() == OrderUtils.CGJOrderStateUndeliver
				|| orderdetail.getOrderstate() == 102) {
			noteText.setVisibility(View.VISIBLE);
		}
		noteText.setText(orderdetail.getOrderstatenote());
		orderState.setText(orderdetail.getOrderstatestr());
		// States 105, 98 and 99 switch the state text to white.
		if (orderdetail.getOrderstate() == 105
				|| orderdetail.getOrderstate() == 98
				|| orderdetail.getOrderstate() == 99) {
			orderState.setTextColor(orderState.getResources().getColor(
					R.color.white));
		}
		orderText.setText(orderdetail.getOrdername());
		orderPrice.setText(String.format(getResources().getString(
				R.string.price_mark), orderdetail.getOrdertotalprice()));
		cashprice.setText(String.format(getResources().getString(
				R.string.price_mark), orderdetail.getProduct().getPdCashFee()));
		// Both counters show the same product amount, e.g. "x2".
		busNumber.setText("x" + orderdetail.getProduct().getPdAmount());
		ticketNumber.setText("x" + orderdetail.getProduct().getPdAmount());
		totalPrice.setText(String.format(getResources().getString(
				R.string.price_mark), orderdetail.getOrdertotalprice()));
		imageLoader.displayImage(orderdetail.getOrdericon(), orderImage,
				options);
	}

	/**
	 * 设置标题
	 */
	private void setTitle() {
		ImageView back = (ImageView) findViewById(R.id.image_back);
		TextView link = (TextView) findViewById(R.id.title_right);
		back.setOnClickListener(this);
		link.setOnClickListener(this);
	}

	/**
	 * Shared by the first load (loading dialog shown) and by onRefresh (no dialog).
	 */
	private final class OrderDetailRequestListener extends
			DialogRequestListener<GetOrderDetailResponse> {

		public OrderDetailRequestListener(Context context,
				boolean isShowLoadingDialog) {
			super(context, isShowLoadingDialog);
		}

		@Override
		public void onRequestSuccess(GetOrderDetailResponse result) {
			super.onRequestSuccess(result);
			orderdetail = result.getOrderDetail();
			// isCanceled comes from DialogRequestListener. If the request was cancelled, or the
			// response has no detail, nothing is built and the screen stays as it was.
			if (!isCanceled && orderdetail != null) {
				tickets = orderdetail.getTickets();
				if (tickets == null) {
					tickets = new ArrayList<TicketInfo>();
				}
				if (orderdetail == null) {
					ToastHelper.show(mContext, result.getMessage());
					Intent intent = new Intent(ProductDetailActivity.this,
							MainActivity.class);
					startActivity(intent);
					finish();
				} else {
					initView(orderdetail);
					// isRefresh starts false, so the first load only sets it to true. Later
					// successes come from onRefresh and stop the refresh indicator.
					if (isRefresh) {
						listView.stopRefresh();
					} else {
						isRefresh = true;
					}
				}

			}
		}

		@Override
		public void onRequestFailure(SpiceException spiceException) {
			super.onRequestFailure(spiceException);
			// Any load failure that was not cancelled closes the screen after the toast, including
			// a failed refresh.
			if (!isCanceled) {
				ToastHelper.show(mContext, R.string.request_error);
				finish();
			}

		}

		@Override
		public void onCancel(DialogInterface dialog) {
			super.onCancel(dialog);
			ToastHelper.show(mContext, R.string.request_cancel);
		}

	}

	@Override
	public void onRefresh() {
		// A refresh always uses the product-detail request, even when the screen was opened by a
		// scan, so the notify request goes out once.
		GetProductDetailRequest request = new GetProductDetailRequest(orderid,
				b_id);
		request.setReadTimeout(1000 * 10);
		getRequestManager().execute(request,
				new OrderDetailRequestListener(mContext, false));
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Read and set only by OrderDetailRequestListener; see its success handler for the sequence.
	 */
	private boolean isRefresh = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			this.finish();
			break;
		case R.id.title_right: // 拨打电话
			// The dialog cannot be dismissed by tapping outside it, so the user must pick confirm,
			// which dials the order's user number through AppUtils.call, or cancel.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					ProductDetailActivity.this);
			builder.setIcon(R.drawable.ic_launcher)
					.setCancelable(false)
					.setMessage("拨打电话:" + orderdetail.getUserno())
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									AppUtils.call(ProductDetailActivity.this,
											orderdetail.getUserno());
									dialog.dismiss();
								}

							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
			builder.create().show();

			break;
		case R.id.agree_button:// 同意

			// Argument order differs from NotifyOrderRequest: b_id comes first, then orderid and
			// the numeric state 105. No loading dialog is shown.
			ModifyOrderStateRequest notiRequest = new ModifyOrderStateRequest(
					b_id, orderid, 105);
			getRequestManager().execute(notiRequest,
					new ModifyOrderStateRequestListener(mContext, false));
			break;

		default:
			break;
		}
	}

	private final class ModifyOrderStateRequestListener extends
			DialogRequestListener<GetOrderDetailResponse> {

		public ModifyOrderStateRequestListener(Context context,
				boolean isShowLoadingDialog) {
			super(context, isShowLoadingDialog);
		}

		@Override
		public void onRequestSuccess(GetOrderDetailResponse result) {
			super.onRequestSuccess(result);
			String resultcode = result.getResultcode();
			// Only RESULTCODE_SUCCESS updates the screen. Hiding the bottom bar removes the agree
			// button, so the request cannot be sent twice from this view.
			if (BasalResponse.RESULTCODE_SUCCESS.equals(resultcode)) {
				// This local shadows the field, so the field keeps the loaded detail that the call
				// dialog reads.
				OrderDetail orderdetail = result.getOrderDetail();
				String note = orderdetail.getOrderstatenote();
				noteText.setText(note);
				orderState.setText(orderdetail.getOrderstatestr());
				orderState.setTextColor(orderState.getResources().getColor(
						R.color.white));
				linearBottom.setVisibility(View.GONE);
			} else {
				ToastHelper.show(mContext, "请求失败");
			}
		}

		@Override
		public void onRequestFailure(SpiceException spiceException) {
			super.onRequestFailure(spiceException);
			// Unlike a failed detail load, a failed state change leaves the screen open.
			if (!isCanceled) {
				ToastHelper.show(mContext, R.string.request_error);
			}

		}

		@Override
		public void onCancel(DialogInterface dialog) {
			super.onCancel(dialog);
			ToastHelper.show(mContext, R.string.request_cancel);
		}

	}

	// 空列表适配器，列表只显示头部视图
	private class EmptyAdapter extends BaseAdapter {
		private Context context;

		public EmptyAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// With a count of 0 the list requests no rows, so this returns the recycled view
			// unchanged.
			return convertView;
		}
	}

}
