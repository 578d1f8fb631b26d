/*
 * Shows the logged-in user's orders as a pageable list, fetched ten at a time through the host
 * activity's request manager and drawn by the inner adapter. onCreateView reads the type and
 * state, builds the list and shows the orders held so far. A pull-down (onRefresh) resets the page
 * to 0, and a pull-up (onLoadMore) moves to the next page; both go through loadOrders.
 * RequestListener merges each response into the shared orders list and calls updateOrder, which
 * binds or refreshes the adapter and toggles the empty view. Tapping a row opens one of two detail
 * screens, chosen by the order's state code.
 */
package cn.taltenix.majordomo.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taltenix.majordomo.base.BaseActivity;
import cn.taltenix.majordomo.base.BaseFragment;
import cn.taltenix.majordomo.base.network.http.DefaultRequestListener;
import cn.taltenix.majordomo.data.DataPreferences;
import cn.taltenix.majordomo.http.UrlConfig;
import cn.taltenix.majordomo.http.model.UserOrder;
import cn.taltenix.majordomo.http.reqresp.GetAllOrderRequest;
import cn.taltenix.majordomo.http.reqresp.GetProductListRequest;
import cn.taltenix.majordomo.http.reqresp.GetUserOrderRequest;
import cn.taltenix.majordomo.http.reqresp.GetUserOrderResponse;
import cn.taltenix.majordomo.util.Logger;
import cn.taltenix.majordomo.util.StringUtils;
import cn.taltenix.majordomo.util.ToastHelper;
import cn.taltenix.majordomo.widget.XListView;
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

public class OrderListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    public static final String EXTRA_ORDER_TYPE = "cn.taltenix.majordomo.EXTRA_ORDER_TYPE";
    public static final String EXTRA_ORDER_STATE = "cn.taltenix.majordomo.EXTRA_ORDER_STATE";
    /**
     * Sent as the last argument of GetAllOrderRequest, but only when orderState is -99 or -98; it
     * defaults to 1 when the arguments lack it.
     */
    private int mOrderType;
    // -99 全部订单 -98 未完成
    private int orderState;
    public XListView mListView;
    private View mEmptyView;
    /**
     * Read once per view build in initListView; while false, loadOrders sends nothing and
     * updateOrder hides the list.
     */
    private boolean islogoned;
    private UserOrderAdapter mAdapter;
    /**
     * The listener fills this list, and after updateOrder the adapter holds this same reference,
     * so both see one set of orders.
     */
    private ArrayList<UserOrder> orders;
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Empty or failing image URIs show the launcher icon; images are cached on disk, decoded as
     * RGB_565 and faded in over 300 ms.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher)
            .resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new  FadeInBitmapDisplayer(300)).build();
    /**
     * Zero-based page index sent with each request; a response for page 0 replaces the list, and
     * any later page appends to it.
     */
    private int currentPage;
    /**
     * User ID read from DataPreferences when attached and sent with every request.
     */
    private String b_id;
    private BaseActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DataPreferences dp = new DataPreferences(getActivity());
        b_id = dp.getUserID();
        // The host's request manager (MainActivity's or OrderListActivity's) runs every order query.
        mActivity = (BaseActivity) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page made again by its pager's fragment manager (after a rotation) keeps its setup.
        if (savedInstanceState != null) {
            mOrderType = savedInstanceState.getInt(EXTRA_ORDER_TYPE);
            orderState = savedInstanceState.getInt(EXTRA_ORDER_STATE);
            firstLoaded = savedInstanceState.getBoolean("firstLoaded");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_ORDER_TYPE, mOrderType);
        outState.putInt(EXTRA_ORDER_STATE, orderState);
        outState.putBoolean("firstLoaded", firstLoaded);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // onCreateView runs after onCreate, so arguments that are present override values
            // restored there; missing keys fall back to type 1 and state -99.
            mOrderType = bundle.getInt(EXTRA_ORDER_TYPE, 1);
            orderState = bundle.getInt(EXTRA_ORDER_STATE, -99);
        }
        View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        initListView(rootView);
        // Binds the adapter to the current, possibly empty, list, so the empty view shows until a
        // response arrives.
        updateOrder();
        Logger.d(TAG, "View showed up %s", mOrderType);
        return rootView;
    }

    private void initListView(View rootView) {
        mListView = (XListView)rootView.findViewById(android.R.id.list);
        mListView.setOnItemClickListener(this);

        mEmptyView = rootView.findViewById(android.R.id.empty);
        TextView emptyTxtView = (TextView)rootView.findViewById(R.id.txt_empty);

        islogoned = mDpf.isLogin();
        // The empty text is chosen here once; a later login is not seen until the view is built
        // again.
        emptyTxtView.setText(islogoned ? R.string.empty_order_all : R.string.uporder_error);

        mListView.setHeaderHintNormal(getResources().getString(R.string.xlistview_header_hint_normal));
        mListView.setHeaderHintReady(getResources().getString(R.string.xlistview_header_hint_ready));
        mListView.setFooterHintNormal(getResources().getString(R.string.xlistview_footer_hint_normal));
        mListView.setFooterHintReady(getResources().getString(R.string.xlistview_footer_hint_ready));

        mListView.setXListViewListener(this);
        // Pull-up stays off until a response brings back a full page of 10.
        mListView.setPullLoadEnable(false);
        // Each view build starts from a fresh empty list, and the new list view has no adapter, so
        // updateOrder makes a new one.
        orders = new ArrayList<UserOrder>();
        mListView.setPullRefreshEnable(true);

        // The list was just emptied, so a page that had already loaded starts a pull again to
        // refill it.
        if (firstLoaded) {
            mListView.setPullLoadEnable(false);
            mListView.startPullLoading();
        }

    }

    public int getOrderType() {
        return mOrderType;
    }

    public void setOrderType(int mOrderType) {
        this.mOrderType = mOrderType;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    /**
     * A new instance serves each request, both for page 0 and for later pages.
     */
    private final class RequestListener extends DefaultRequestListener<GetUserOrderResponse> {

        @Override
        public void onRequestSuccess(GetUserOrderResponse response) {
            super.onRequestSuccess(response);

            if (orders == null)
                orders = new ArrayList<UserOrder>();

            if (response != null && response.getOrderList() != null) {
                // Page 0 comes from a pull-down or a first load, so old rows are dropped before
                // adding.
                if (currentPage == 0) {
                    orders.clear();
                }
                orders.addAll(response.getOrderList());
                mListView.stopRefresh();
                // Exactly 10 rows means another page may exist. For example, 7 rows turns pull-up
                // off.
                mListView.setPullLoadEnable(response.getOrderList().size() == 10);
                mListView.stopLoadMore();
            } else if (response == null || response.getOrderList() == null || response.getOrderList().size() < 10) {
                // 没有数据时提示暂无订单
                ToastHelper.show(mContext,R.string.empty_order_all);
                // Header content hidden here is made visible again at the start of onRefresh.
                mListView.mHeaderViewContent.setVisibility(View.INVISIBLE);
            } else {
                if (response != null) {
                    ToastHelper.show(mContext, response.getMessage());
                }
            }
            // Every success path refreshes the adapter and the empty view from the merged list.
            updateOrder();
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            super.onRequestFailure(spiceException);
            ToastHelper.show(mContext, R.string.error_search);
            // The failed page is asked for again by the next pull-up.
            if (currentPage > 0) {
                currentPage--;
            }
            mListView.stopRefresh();
            mListView.stopLoadMore();
        }
    }

    /**
     * States -99 and -98 query by mOrderType; any other state queries by that state itself. The
     * page size of 10 matches the full-page test in RequestListener.
     */
    private void loadOrders() {

        if (islogoned) {
            Logger.d("ZACK", "ZZK order request: %d %d", mOrderType, orderState);
            GetUserOrderRequest req;
            if (orderState == -99 || orderState == -98) {
                req = new GetAllOrderRequest(b_id, currentPage, 10, mOrderType);
            } else {
                req = new GetProductListRequest(b_id, currentPage, 10, orderState);

            }
            // A fresh listener per call, so a late response still writes into this fragment's
            // fields.
            mActivity.getRequestManager().execute(req, new RequestListener());
        }
    }

    @Override
    public void onRefresh() {
        mListView.mHeaderViewContent.setVisibility(View.VISIBLE);
        // Back to page 0 so the response replaces the list instead of appending.
        currentPage = 0;
        loadOrders();
    }

    private boolean firstLoaded;

    /**
     * Only the first call starts a pull, because this class never sets firstLoaded back to false.
     * It needs the view built, since it uses mListView.
     */
    public void firstLoadOrders() {
        if (!firstLoaded) {
            currentPage = 0;
            mListView.startPullLoading();
            firstLoaded = true;
        }
    }

    /**
     * Marks the page as loaded without pulling, so later firstLoadOrders calls do nothing, while
     * the next view build still pulls in initListView.
     */
    public void setFirstLoad() {
        firstLoaded = true;
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onRequestFailure steps it back so the same page is asked
        // for again.
        currentPage++;
        loadOrders();
    }


    public void updateOrder() {
        Logger.d(TAG, "updateOrder(%s,%s)", mOrderType, orders);
        // A list view made again (its fragment's view was rebuilt) gets an adapter of its own.
        if (mAdapter == null || mListView.getAdapter() == null) {
            mAdapter = new UserOrderAdapter(mContext, orders);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged(orders);
        }
        // The empty view shows exactly when the adapter holds no orders.
        mEmptyView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        // When not logged in, the list is hidden and only the empty view remains, whose text was
        // set for that case.
        mListView.setVisibility(islogoned ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter != null) {

            int pos = position;
            // XListView adds a refresh header, so row positions are shifted by one; for example,
            // position 1 maps to order 0.
            if (mListView.getHeaderViewsCount() > 0) {
                pos = position - 1;
            }
            UserOrder order = mAdapter.getItem(pos);
            if (order != null) {
                // States 0 to 4 plus 98 and 99 open OrderDetailActivity.
                if (order.getOrderstate() == OrderUtils.CGJOrderStateTobeConfirm
                         || order.getOrderstate() == OrderUtils.CGJOrderStateConfirmed
                         || order.getOrderstate() == OrderUtils.CGJOrderStateInPaying
                         || order.getOrderstate() == OrderUtils.CGJOrderStateFinished
                         || order.getOrderstate() == 98 || order.getOrderstate() == 99
                         || order.getOrderstate() == OrderUtils.CGJOrderStateFailed) {
                    // 其他状态的订单
                    Intent intent = new Intent(mContext, cn.taltenix.majordomo.orders.OrderDetailActivity.class);
                    intent.putExtra("cn.taltenix.majordomo.EXTRA.ORDER_ID", order.getOrderid());
                    getActivity().startActivity(intent);
                }
                // States 101 to 105 open ProductDetailActivity. A state in neither group, such as
                // 5 (canceled), opens nothing.
                if (order.getOrderstate() == OrderUtils.CGJOrderStateUndeliver || order.getOrderstate() == OrderUtils.CGJOrderStateUntaked
                        || order.getOrderstate() == OrderUtils.CGJOrderStateCompleted || order.getOrderstate() == 102  || order.getOrderstate() == 105 ) {
                    // 商品订单
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("cn.taltenix.majordomo.EXTRA.ORDER_ID", order.getOrderid());
                    getActivity().startActivity(intent);
                }
            }
        }

    }

    /**
     * Holds the list reference it is given rather than a copy. A null list becomes an empty one
     * here and in notifyDataSetChanged(List).
     */
    public class UserOrderAdapter extends BaseAdapter {

        private List<UserOrder> list;
        private Context mContext;

        public UserOrderAdapter(Context mContext, List<UserOrder> orders) {
            if (orders == null)
                orders = new ArrayList<UserOrder>();

            this.mContext = mContext;
            list = orders;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public UserOrder getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable IDs, so the position serves as the ID.
            return position;
        }

        /**
         * Cached on each row's tag so that recycled rows skip findViewById.
         */
        public final class ViewHolder {
            public TextView timeTxt;
            public ImageView img;
            public TextView  businNameTxt;
            public TextView  serviceDetailsTxt;
            public TextView  totalAmountTxt;
            public TextView  stateTxt;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflated only when there is no recycled row to reuse; otherwise the holder comes
            // back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_user_order, parent, false);
                holder.timeTxt = (TextView)convertView.findViewById(R.id.txt_order_time);
                holder.img = (ImageView)convertView.findViewById(R.id.img);
                holder.businNameTxt = (TextView)convertView.findViewById(R.id.txt_busin_name);
                holder.serviceDetailsTxt = (TextView)convertView.findViewById(R.id.txt_services_detail);
                holder.totalAmountTxt = (TextView)convertView.findViewById(R.id.txt_total_amount);
                holder.stateTxt = (TextView)convertView.findViewById(R.id.txt_state);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            UserOrder order = getItem(position);
            if (order != null) {
                // An icon value of three or more characters without "//" selects a URL from
                // UrlConfig by its first three. Any other value is loaded as given.
                String imgPath = order.getOrdericon();
                if (!imgPath.contains("//") && imgPath.length() >= 3){
                    String temp = imgPath.substring(0, 3);
                    imageLoader.displayImage(UrlConfig.getBusinSerIcon(temp), holder.img, options);
                }else {
                    imageLoader.displayImage(order.getOrdericon(), holder.img, options);
                }


                // Commas become "+" and the last character is dropped. For example, "Wash,Wax,"
                // becomes "Wash+Wax+" and then "Wash+Wax".
                if (order.getOrdername().contains(",")) {
                    String temp = order.getOrdername().replace(",", "+");
                    holder.serviceDetailsTxt.setText(StringUtils.getNonNullString(temp.substring(0, temp.length() - 1)));
                } else {
                    holder.serviceDetailsTxt.setText(StringUtils.getNonNullString(order.getOrdername()));
                }

                // The middle text line shows the order ID.
                holder.businNameTxt.setText(StringUtils.getNonNullString(order.getOrderid()));
                // 下单时间
                Date ordertime = new Date(order.getOrdertime());
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd  HH:mm");
                String time = sdf.format(ordertime);
                holder.timeTxt.setText(time);

                // 总价格
                holder.totalAmountTxt.setText(String.format(getActivity().getResources().getString(R.string.price_mark), order.getOrdertotalprice()));

                // 订单状态
                holder.stateTxt.setText(order.getOrderstatestr());
                // States 4, 98, 99 and 105 get black text and all other states dark gray; both
                // branches set a color, so recycled rows never keep an old one.
                if (order.getOrderstate() == OrderUtils.CGJOrderStateFailed || order.getOrderstate() == 99  || order.getOrderstate() == 98
                        || order.getOrderstate() == 105) {
                    holder.stateTxt.setTextColor(holder.stateTxt.getResources().getColor(R.color.black));
                } else {
                    holder.stateTxt.setTextColor(holder.stateTxt.getResources().getColor(R.color.text_color_dark_gray));
                }

            }

            return convertView;
        }

        /**
         * Swaps in the new list before notifying, so the list view reads the new size and items.
         */
        public void notifyDataSetChanged(List<UserOrder> orders) {
            list = orders;
            if (list == null)
                list = new ArrayList<UserOrder>();
            super.notifyDataSetChanged();
        }

    }
}
