/*
 * Shows one order's details, fetched from the server before any layout exists. onCreate reads the
 * order id, verification code and mode flags from the intent, reads the user id, and sends one of
 * three requests, each handled by OrderDetailRequestListener. A successful response fills
 * orderdetail, mBusinList and tickets, then initView builds the layout, with the order shown in a
 * header view of a pull-to-refresh XListView. Pull-to-refresh repeats the plain detail request.
 * The accept and reject buttons send a state change, and NotifyOrder updates the existing header
 * in place from the reply.
 */
package cn.taltenix.majordomo.orders;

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
import cn.taltenix.majordomo.http.UrlConfig;
import cn.taltenix.majordomo.http.model.BusinSoulist;
import cn.taltenix.majordomo.http.model.OrderDetail;
import cn.taltenix.majordomo.http.model.Ticket;
import cn.taltenix.majordomo.http.model.TicketInfo;
import cn.taltenix.majordomo.http.reqresp.BasalResponse;
import cn.taltenix.majordomo.http.reqresp.GetOrderDetailRequest;
import cn.taltenix.majordomo.http.reqresp.GetOrderDetailResponse;
import cn.taltenix.majordomo.http.reqresp.ModifyOrderStateRequest;
import cn.taltenix.majordomo.http.reqresp.NotifyOrderRequest;
import cn.taltenix.majordomo.http.reqresp.UpOrderRequest;
import cn.taltenix.majordomo.util.AppUtils;
import cn.taltenix.majordomo.util.ToastHelper;
import cn.taltenix.majordomo.widget.XListView;
import cn.taltenix.majordomo.widget.linearlistview.LinearListView;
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

public class OrderDetailActivity extends BaseActivity implements
        XListView.IXListViewListener, View.OnClickListener {
    /**
     * Bar holding the accept and reject buttons; it is made visible only while the order is in the
     * to-be-confirmed state.
     */
    private LinearLayout linearBottom;
    private FrameLayout agreeButton, defuseButton;
    private XListView listView;
    private View headerView;
    private TextView noteText, ticketPrice, totalPrice;
    private TextView orderState;
    private ImageView orderImage;
    private ImageView ticketImage;
    /**
     * Set by OrderDetailRequestListener on each response; the clickable views only exist after a
     * non-null detail has been stored, so the call dialog can read the phone number from it.
     */
    private OrderDetail orderdetail;
    /**
     * Never null after a successful load, because the listener replaces a missing list with an
     * empty one; initContentView depends on that.
     */
    private List<TicketInfo> tickets;
    /**
     * Read from the intent once and reused by the refresh and state-change requests.
     */
    private String orderid;// 订单id
    /**
     * The user id from DataPreferences, sent with every request this screen makes.
     */
    private String b_id;
    /**
     * Replaced by the response's service list before the view is built; ServiceAdapter turns a
     * null list into an empty one.
     */
    private ArrayList<BusinSoulist> mBusinList;
    ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance
    /**
     * Shared by every service row image: the launcher icon is shown for an empty URI or a failed
     * load, images are cached on disk, decoded as RGB_565 (2 bytes per pixel) and faded in over
     * 300 ms.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.ic_launcher)
            .showImageOnFail(R.drawable.ic_launcher)
            .resetViewBeforeLoading(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .displayer(new FadeInBitmapDisplayer(300))
            .build();
    /**
     * False until the first successful load; every later success is a pull-to-refresh that must be
     * stopped.
     */
    private boolean isRefresh = false;
    private Ticket ticket;
    /**
     * isShow takes the ticket from the intent parcel and disables pull-to-refresh; isScan selects
     * the notify request.
     */
    private boolean isShow = false, isScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies its own title bar (image_back and title_right), wired up in
        // setTitle.
        getSupportActionBar().hide();
        if (mBusinList == null) {
            mBusinList = new ArrayList<BusinSoulist>();
        }
        orderid = getIntent().getStringExtra("cn.taltenix.majordomo.EXTRA.ORDER_ID");
        DataPreferences dp = new DataPreferences(this);
        b_id = dp.getUserID();
        // 获取核实码
        String verfy_code = getIntent().getStringExtra("cn.czgi.majordomo.EXTRA.VERFI_CODE");
        isShow = getIntent().getBooleanExtra("cn.taltenix.majordomo.EXTRA.ISSHOW", false);
        isScan = getIntent().getBooleanExtra("isScan", false);
        // isShow is checked first, so it wins when both flags are set; the plain detail request
        // runs only when neither is set.
        if (isShow) {
            ticket = getIntent().getParcelableExtra("tickets");
            UpOrderRequest upRequest = new UpOrderRequest(verfy_code, b_id);
            // Each request this screen sends uses the same 10000 ms read timeout.
            upRequest.setReadTimeout(10000);
            getRequestManager().execute(upRequest,
                    new OrderDetailRequestListener(mContext, true));
        } else if (isScan) {
            NotifyOrderRequest notiRequest = new NotifyOrderRequest(orderid,
                    verfy_code, b_id,"2");
            notiRequest.setReadTimeout(10000);
            getRequestManager().execute(notiRequest,
                    new OrderDetailRequestListener(mContext, true));
        } else {
            new MainActivity().setSelectedTab(1);
            GetOrderDetailRequest request = new GetOrderDetailRequest(orderid,
                    b_id);
            request.setReadTimeout(10000);
            getRequestManager().execute(request,
                    new OrderDetailRequestListener(mContext, true));
        }
    }

    @Override
    public void onRefresh() {
        GetOrderDetailRequest request = new GetOrderDetailRequest(orderid,
                b_id);
        request.setReadTimeout(10000);
        getRequestManager().execute(request,
                new OrderDetailRequestListener(mContext, false));
    }

    @Override
    public void onLoadMore() {

    }

    // 初始化
    private void initView(OrderDetail orderdetail) {
        // Runs on every successful load, so a refresh replaces the whole view tree and re-finds
        // every view field.
        setContentView(R.layout.activity_detail_layout);
        setTitle();
        linearBottom = (LinearLayout) findViewById(R.id.liner_bottom);
        agreeButton = (FrameLayout) findViewById(R.id.agree_button);
        agreeButton.setOnClickListener(this);
        defuseButton = (FrameLayout) findViewById(R.id.defuse_button);
        defuseButton.setOnClickListener(this);
        listView = (XListView) findViewById(R.id.xlist_view);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
        // Pull-to-refresh is offered only outside isShow mode.
        listView.setPullRefreshEnable(!isShow);
        initContentView(orderdetail);
    }

    // 初始化内容
    private void initContentView(OrderDetail orderdetail) {
        // The order content lives in this header; the list itself has no rows, so the XListView
        // serves only as the pull-to-refresh container.
        headerView = LayoutInflater.from(this).inflate(
                R.layout.activity_order_detail, null);
        listView.addHeaderView(headerView);
        // EmptyAdapter reports zero items, so only the header is shown.
        listView.setAdapter(new EmptyAdapter(this));
        noteText = (TextView) headerView.findViewById(R.id.order_text_note);
        ticketImage = (ImageView) headerView.findViewById(R.id.ticket_image);
        ticketPrice = (TextView) headerView.findViewById(R.id.ticket_price);
        totalPrice = (TextView) headerView.findViewById(R.id.total_number);
        orderImage = (ImageView) headerView.findViewById(R.id.bus_image);
        LinearListView listview = (LinearListView) headerView
                .findViewById(R.id.list_order_services);
        listview.setAdapter(new ServiceAdapter(mBusinList));
        TextView orderNo = (TextView) headerView.findViewById(R.id.user_name);
        TextView meetTime = (TextView) headerView
                .findViewById(R.id.user_contact);
        TextView orderTime = (TextView) headerView
                .findViewById(R.id.user_daodian_time);
        TextView orderId = (TextView) headerView.findViewById(R.id.order_no);
        orderState = (TextView) headerView.findViewById(R.id.tv_order_state);
        TextView ticketName = (TextView) headerView.findViewById(R.id.ticket_name);
        // An empty note hides the note view; any other note is displayed.
        if (orderdetail.getOrderstatenote().equals("")) {
            noteText.setVisibility(View.GONE);
        } else {
            noteText.setText(orderdetail.getOrderstatenote());
        }
        orderNo.setText(orderdetail.getOrderusername());
        // In isShow mode the ticket comes from the intent parcel. Otherwise tickets comes from the
        // response (empty when absent), and only the first entry is shown.
        if (isShow) {
            // In isShow mode the ticket parcel must be present, since its fields are read without
            // a check.
            ticketName.setText(ticket.getC_name());
            ticketPrice.setText(String.format(getResources().getString(
                    R.string.price_mark), ticket.getC_price()));
            // Only the TICKET_TYPE_TIYAN type gets the tiyan image; any other type gets the daijin
            // image.
            if (ticket.getC_type() == Ticket.TICKET_TYPE_TIYAN) {
                ticketImage.setImageResource(R.drawable.tiyan_ticket);
            } else {
                ticketImage.setImageResource(R.drawable.daijin_ticket);
            }
        } else {
            if (tickets.size() != 0) {
                ticketName.setText(tickets.get(0).getC_name());
                ticketPrice.setText(String.format(getResources().getString(
                        R.string.price_mark), tickets.get(0).getC_price()));
                if (tickets.get(0).getC_type() == Ticket.TICKET_TYPE_TIYAN) {
                    ticketImage.setImageResource(R.drawable.tiyan_ticket);
                } else {
                    ticketImage.setImageResource(R.drawable.daijin_ticket);
                }
            } else {
                // With no tickets a placeholder name is shown and the price is formatted from the
                // string "0".
                ticketName.setText("目前没有优惠券");
                ticketPrice.setText(String.format(
                        mRes.getString(R.string.price_mark), "0"));
            }
        }

        // The order times are treated as epoch milliseconds and shown in the device time zone; for
        // example, 15 March at 14:05 local time formats to "03-15  14:05" (two spaces).
        Date date = new Date(orderdetail.getOrderyutime());
        SimpleDateFormat df = new SimpleDateFormat("MM-dd  HH:mm");// 设置日期格式
        String time = df.format(date);
        meetTime.setText(time);
        Date date2 = new Date(orderdetail.getOrdertime());
        SimpleDateFormat df2 = new SimpleDateFormat("MM-dd  HH:mm");// 设置日期格式
        String time1 = df2.format(date2);

        orderTime.setText(time1);
        orderId.setText(orderdetail.getOrderid());
        // Only the to-be-confirmed state shows the accept/reject bar; any other state keeps the
        // layout's default visibility.
        if (orderdetail.getOrderstate() == OrderUtils.CGJOrderStateTobeConfirm) {
            linearBottom.setVisibility(View.VISIBLE);
        }
        // The failed state and states 98 and 99 get white state text; 99 is also the value the
        // reject button sends.
        if (orderdetail.getOrderstate() == OrderUtils.CGJOrderStateFailed || orderdetail.getOrderstate() == 98
                || orderdetail.getOrderstate() == 99) {
            orderState.setTextColor(orderState.getResources().getColor(
                    R.color.white));
        }
        orderState.setText(orderdetail.getOrderstatestr());
        // This overwrites the ticket price set above, so the price shown is always the order's
        // coupon price.
        ticketPrice.setText(String.format(
                getResources().getString(R.string.price_mark),
                orderdetail.getOrdercouponprice()));
        totalPrice.setText(String.format(
                getResources().getString(R.string.price_mark),
                orderdetail.getOrdertotalprice()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // image_back and title_right get this listener in setTitle.
            case R.id.image_back: {
                finish();
                break;
            }
            case R.id.title_right:// 拨打电话
            {
                // Dialing needs a confirmation; the dialog cannot be dismissed with the back key,
                // and only the positive button calls AppUtils.call.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.drawable.ic_launcher)
                        .setCancelable(false)
                        .setMessage(
                                "拨打电话:" + orderdetail.getOrderuserno())
                        .setPositiveButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        AppUtils.call(
                                                OrderDetailActivity.this,
                                                orderdetail.getOrderuserno());
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();
                                    }
                                });
                builder.create().show();
                break;
            }
            case R.id.defuse_button:// 拒绝接受
            {
                // Rejecting sends state 99; NotifyOrder then updates the current header rather
                // than reloading the page.
                ModifyOrderStateRequest notiRequest = new ModifyOrderStateRequest(
                        b_id, orderid, 99);
                getRequestManager().execute(notiRequest,
                        new NotifyOrder(mContext));
                break;
            }
            case R.id.agree_button:// 接受订单
            {
                // Accepting sends the confirmed state, handled the same way as a rejection.
                ModifyOrderStateRequest notiRequest = new ModifyOrderStateRequest(
                        b_id, orderid, OrderUtils.CGJOrderStateConfirmed);
                getRequestManager().execute(notiRequest,
                        new NotifyOrder(mContext));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Must run after setContentView, because it looks up views in the current layout.
     */
    private void setTitle() {
        ImageView back = (ImageView) findViewById(R.id.image_back);
        TextView link = (TextView) findViewById(R.id.title_right);
        back.setOnClickListener(this);
        link.setOnClickListener(this);
    }

    /**
     * Handles the reply to a state change. Only a success result code updates the views: the note
     * and state text change, and the button bar stays only while the state is still
     * to-be-confirmed.
     */
    private class NotifyOrder extends
            DialogRequestListener<GetOrderDetailResponse> {
        public NotifyOrder(Context context) {
            super(context);
        }

        @Override
        public void onRequestSuccess(GetOrderDetailResponse result) {
            super.onRequestSuccess(result);
            if (result.getResultcode().equals(BasalResponse.RESULTCODE_SUCCESS)) {
                OrderDetail orderdetail = result.getOrderDetail();
                // 获取返回信息 放到头布局
                String note = orderdetail.getOrderstatenote();
                noteText.setText(note);
                orderState.setText(orderdetail.getOrderstatestr());
                // 订单状态为99、98或4时 隐藏VIEW
                if (orderdetail.getOrderstate() == 99
                        || orderdetail.getOrderstate() == 98
                        || orderdetail.getOrderstate() == OrderUtils.CGJOrderStateFailed) {
                    noteText.setVisibility(View.GONE);
                }
                // After an accept or reject, the buttons go away unless the server reports the
                // order as still to-be-confirmed.
                if (orderdetail.getOrderstate() == OrderUtils.CGJOrderStateTobeConfirm) {
                    linearBottom.setVisibility(View.VISIBLE);
                } else {
                    linearBottom.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            super.onRequestFailure(spiceException);
        }

    }

    /**
     * Handles the initial load in each of the three modes and every refresh.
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
            // A cancelled request or a missing detail opens MainActivity with back=0 and toasts
            // the server's message; this activity is not finished here.
            if (isCanceled || orderdetail == null) {
                Intent intent = new Intent(OrderDetailActivity.this, MainActivity.class);
                intent.putExtra("back",0);

                startActivity(intent);
                ToastHelper.show(mContext, result.getMessage());
            } else {
                // Both fields must be set before initView, which reads them while building the
                // header.
                mBusinList = (ArrayList<BusinSoulist>) orderdetail.getBusinlist();
                tickets = orderdetail.getTickets();
                if (tickets == null) {
                    tickets = new ArrayList<TicketInfo>();
                }
                initView(orderdetail);
                // The first success only sets the flag; later ones end the pull-to-refresh
                // animation.
                if (isRefresh) {
                    listView.stopRefresh();
                } else {
                    isRefresh = true;
                }
            }

        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            super.onRequestFailure(spiceException);
            // Any failure that was not a cancel, whether on the first load or on a refresh, shows
            // an error and closes the screen.
            if (!isCanceled) {
                ToastHelper.show(mContext, R.string.request_error);
                finish();
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // A cancel only shows a toast; the activity stays open.
            ToastHelper.show(mContext, R.string.request_cancel);
        }

    }

    private class ServiceAdapter extends BaseAdapter {
        ArrayList<BusinSoulist> list;

        public ServiceAdapter(ArrayList<BusinSoulist> list) {
            // A null list becomes empty, so getCount returns 0 instead of failing.
            this.list = list == null ? new ArrayList<BusinSoulist>() : list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // 每次都重新创建条目视图
            if (true) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.list_item_order_up_services, parent, false);
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.img_service);
                holder.serviceNameTxt = (TextView) convertView
                        .findViewById(R.id.txt_service_name);
                holder.mainPriceTxt = (TextView) convertView
                        .findViewById(R.id.txt_main_price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A null item leaves the inflated row unfilled.
            BusinSoulist item = (BusinSoulist) getItem(position);
            if (item != null) {
                // 显示图片
                imageLoader.displayImage(
                        UrlConfig.getBusinSerIcon(item.getP_mingxi()),
                        holder.imageView, options);
                holder.serviceNameTxt.setText(item.getP_name());
                initPrice(holder, item);
            }

            return convertView;
        }

        private void initPrice(ViewHolder holder, BusinSoulist item) {
            float jiesuan_price = item.getJiesuan_price();
            float p_vip_price = item.getP_vip_price();

            // A positive p_czgj_price shows the VIP price; otherwise the jiesuan price is shown.
            // For example, with p_czgj_price 0 and jiesuan_price 45.5, the value 45.5 goes to
            // price_mark.
            if (item.getP_czgj_price() > 0) {
                holder.mainPriceTxt.setText(String.format(
                        mRes.getString(R.string.price_mark), p_vip_price));
            } else {
                holder.mainPriceTxt.setText(String.format(
                        mRes.getString(R.string.price_mark), jiesuan_price));
            }
            // The text colour is set on every row, whichever price was chosen.
            holder.mainPriceTxt.setTextColor(mRes
                    .getColor(R.color.text_color_dark_gray));
        }

        public final class ViewHolder {
            public ImageView imageView;
            public TextView serviceNameTxt;
            public TextView mainPriceTxt;
        }

    }

    /**
     * Reports zero rows, so getView is never asked for a view and the list shows only its header.
     */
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

            return convertView;
        }

    }

}
