/*
 * Helpers for pricing an order of services and for building the objects sent when an order is
 * placed or edited. Each service's price depends on the VIP flag and falls back to its base price;
 * prices are summed, reduced by a selected ticket, raised by a custom amount and clamped at zero.
 * Other helpers total raw VIP prices or scores and map tickets and services to upload objects. The
 * state-code constants are also compared against in OrderListFragment.
 */
package cn.taltenix.majordomo.orders;

import android.text.TextUtils;
import android.widget.TextView;

import cn.taltenix.majordomo.http.model.BusinSoulist;
import cn.taltenix.majordomo.http.model.OrderUpService;
import cn.taltenix.majordomo.http.model.OrderUpTickets;
import cn.taltenix.majordomo.http.model.Ticket;
import cn.taltenix.majordomo.http.model.TicketInfo;
import cn.taltenix.majordomo.util.Logger;
import cn.taltenix.majordomo.util.StringUtils;
import cn.taltenix.majordomobiz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderUtils {
    private static final String TAG = Logger.makeLogTag(OrderUtils.class);
    /**
     * Order state codes; OrderListFragment also compares against the codes 98, 99, 102 and 105,
     * which are not named here.
     */
    public static final int CGJOrderStateTobeConfirm = 0;
    public static final int CGJOrderStateConfirmed = 1;
    public static final int CGJOrderStateInPaying = 2;
    public static final int CGJOrderStateFinished = 3;
    public static final int CGJOrderStateFailed = 4;
    public static final int CGJOrderStateCanceled = 5;
    public static final int CGJOrderStateUndeliver = 101;
    public static final int CGJOrderStateCompleted = 104;
    public static final int CGJOrderStateUntaked = 103;

    /**
     * Only sets a color, orange, for states outside 0, 1, 2, 3, 101 and 103; for those states the
     * view keeps whatever color it already had.
     */
    public static void setOrderStateStr(TextView stateTxt, int order_state) {
        if (order_state != CGJOrderStateTobeConfirm
                && order_state != CGJOrderStateConfirmed
                && order_state != CGJOrderStateInPaying
                && order_state != CGJOrderStateFinished
                && order_state != CGJOrderStateUndeliver
                && order_state != CGJOrderStateUntaked) {
            stateTxt.setTextColor(stateTxt.getResources().getColor(R.color.oranage));
        }

    }

    /**
     * 获取总价格
     *
     * @param isVip
     * @param mSouList
     * @param mSelectTicket
     * @param custompriceInt
     * @return
     */
    public static String getTotalPrice(boolean isVip, List<BusinSoulist> mSouList, TicketInfo
            mSelectTicket, final int custompriceInt) {

        Logger.d(TAG, "getTotalPrice()");

        // Base sum of all service prices for the VIP flag, before ticket and custom amount.
        float pricetemp = getTotalPrice(mSouList, isVip);
        float ticketPrice = 0;
        // A ticket counts only when one is selected and there is at least one service; otherwise
        // the discount stays 0.
        if (mSelectTicket != null && mSouList != null && mSouList.size() > 0) {
            Logger.d(TAG, "ticketInfo.getC_type() = %s", mSelectTicket.getC_type());
            Logger.d(TAG, "ticketInfo.getC_price() = %s", mSelectTicket.getC_price());
            //按价格
            if (mSelectTicket.getC_type() == Ticket.TICKET_TYPE_DAIJING) {
                // A voucher-type ticket takes off its own fixed price.
                ticketPrice = mSelectTicket.getC_price();
            } else if (mSelectTicket.getC_type() == Ticket.TICKET_TYPE_TIYAN) {
                // 按服务
                String type = mSelectTicket.getC_service_type();
                Logger.d(TAG, "type = %s", type);
                if (!TextUtils.isEmpty(type)) {
                    for (BusinSoulist one : mSouList) {
                        if (one != null) {
                            String mingxi = one.getP_mingxi();
                            Logger.d(TAG, "mingxi = %s", mingxi);
                            if ((!TextUtils.isEmpty(mingxi)) && Arrays.asList(type.split(",")).contains(mingxi)) {
                                ticketPrice = getPrice(one, isVip);
                                break;
                            }
                        }
                    }

                }
            }
        }
        Logger.d(TAG, "ticketPrice = %s", ticketPrice);
        // For example, services 120, custom 10 and ticket 50 give 80; a ticket of 200 would go
        // below zero, so the result is clamped to 0.
        float mFinalTotalPrice = Math.max(0.0f, (pricetemp + custompriceInt - ticketPrice));
        Logger.d(TAG, "getTotalPrice price = %s ", mFinalTotalPrice);
        return StringUtils.formatFloat2Str(1, mFinalTotalPrice);
    }

    /**
     * Null entries add 0 through getPrice; a null or empty list gives 0.
     */
    public static float getTotalPrice(List<BusinSoulist> soulist, boolean isVip) {

        float total = 0;
        if (soulist == null || soulist.isEmpty()) {
            return total;
        }

        for (BusinSoulist one : soulist) {
            total = total + getPrice(one, isVip);
        }
        return total;
    }

    /**
     * VIP uses p_vip_price and non-VIP uses p_czgj_price, each only when positive, else p_price.
     * For example, a VIP price of 0 with a base of 30 gives 30; a null service gives 0.
     */
    public static float getPrice(BusinSoulist one, boolean isVip) {
        float total = 0;

        if (one != null) {
            if (isVip) {
                total = total + (one.getP_vip_price() > 0.0f ? one.getP_vip_price() : one
                        .getP_price());
            } else {
                total = total + (one.getP_czgj_price() > 0.0f ? one.getP_czgj_price() : one
                        .getP_price());
            }
        }
        return total;
    }

    /**
     * Sums raw p_vip_price with no fallback to the base price, so services without a VIP price add
     * 0; null entries are skipped.
     */
    public static float getTotalVipPrice(List<BusinSoulist> soulist, boolean isVip) {

        float total = 0;
        if (soulist == null || soulist.isEmpty()) {
            return total;
        }

        for (BusinSoulist one : soulist) {
            if (one != null) {

                total = total + one.getP_vip_price();

            }
        }
        return total;
    }

    /**
     * Sums p_score over non-null services; a null or empty list gives 0.
     */
    public static int getTotalScore(List<BusinSoulist> soulist, boolean isVip) {

        int total = 0;
        if (soulist == null || soulist.isEmpty()) {
            return total;
        }

        for (BusinSoulist one : soulist) {
            if (one != null) {
                total = total + one.getP_score();
            }
        }
        return total;
    }

    /**
     * 获取由用户自定义的价格
     *
     * @param customprice
     * @return 若是出错则返回0
     */
    public static int getCustomePrice(TextView customprice) {
        // Any text that Integer.parseInt rejects gives 0, such as empty text, "12.5" or a number
        // beyond int range.
        int custompriceInt = 0;
        String custompricetemp = customprice.getText().toString();
        try {
            custompriceInt = Integer.parseInt(custompricetemp);
        } catch (Exception e) {
        }
        return custompriceInt;
    }

    public static List<OrderUpTickets> getOrderUpTickets(List<TicketInfo> ticketLists) {
        // Never returns null: a null or empty input gives an empty list, and one entry per
        // non-null ticket otherwise, keyed by t_id.
        List<OrderUpTickets> orderUpTickets = new ArrayList<OrderUpTickets>();

        if (ticketLists != null && !ticketLists.isEmpty()) {
            for (TicketInfo one : ticketLists) {
                if (one != null) {
                    orderUpTickets.add(new OrderUpTickets(one.getT_id()));
                }
            }
        }
        return orderUpTickets;
    }

    /**
     * Keyed by getId, with each price computed by getPrice for the VIP flag.
     */
    public static List<OrderUpService> getOrderUpService(List<BusinSoulist> soulist, boolean isVip) {
        List<OrderUpService> orderUpService = new ArrayList<OrderUpService>();

        if (soulist != null && !soulist.isEmpty()) {
            for (BusinSoulist one : soulist) {
                if (one != null) {
                    orderUpService.add(new OrderUpService(one.getId(),
                            getPrice(one, isVip)));
                }
            }
        }
        return orderUpService;
    }

    /**
     * Edit payloads are keyed by r_id, and this overload sends each service's stored jiesuan
     * price.
     */
    public static List<OrderUpService> getOrderEditService(List<BusinSoulist> soulist) {
        List<OrderUpService> orderUpService = new ArrayList<OrderUpService>();

        if (soulist != null && !soulist.isEmpty()) {
            for (BusinSoulist one : soulist) {
                if (one != null) {
                    orderUpService.add(new OrderUpService(one.getR_id(), one.getJiesuan_price()));
                }
            }
        }
        return orderUpService;
    }

    /**
     * Same keys as the overload above, but the price is computed by getPrice for the VIP flag.
     */
    public static List<OrderUpService> getOrderEditService(List<BusinSoulist> soulist,
                                                           boolean isVip) {
        List<OrderUpService> orderUpService = new ArrayList<OrderUpService>();

        if (soulist != null && !soulist.isEmpty()) {
            for (BusinSoulist one : soulist) {
                if (one != null) {
                    orderUpService.add(new OrderUpService(one.getR_id(), getPrice(one, isVip)));
                }
            }
        }
        return orderUpService;
    }
}
