/*
 * Holds one order parsed from JSON by the google-http-client parser. Each @Key names the JSON key
 * that feeds a differently spelled field, such as order_id into orderid. The getters and setters
 * only read and write those fields, with no checks or derived values. Fields declared as boxed
 * Long or Float stay null when their key is absent, while the int and long fields stay 0, so
 * readers must treat the two kinds differently.
 */
package cn.taltenix.majordomo.http.model;

import com.google.api.client.util.Key;

/**
 * Has only the implicit no-argument constructor the parser uses, and no equals or hashCode of its
 * own, so two orders compare by identity, unlike Ticket and TicketInfo.
 */
public class UserOrder {

	@Key("user_type")
	private int usertype;
	
	@Key
    private String userno;
	
	@Key("order_id")
	private String orderid;
	
	@Key("order_userno")
	private String orderuserno;
	
	@Key("order_username")
	private String orderusername;
	
	@Key("order_icon")
	private String ordericon;
	
	@Key("order_address")
    private String order_address;
	
	/**
	 * Boxed Long, null when order_time is absent; unboxing it, as in long t = getOrdertime(), then
	 * throws NullPointerException, and the same holds for the other Long time fields.
	 */
	@Key("order_time")
    private Long ordertime;
    
 	@Key("order_name")
    private String  ordername;
	
	@Key("order_accept_time")
	private Long orderaccepttime;
	
	/**
	 * The one primitive time field: a missing order_pay_time reads 0, and getOrderpaytime never
	 * returns null.
	 */
	@Key("order_pay_time")
	private long orderpaytime;
	
	@Key("order_service_time")
	private Long orderservicetime;
	
	@Key("order_yuyue_time")
	private Long orderyutime;
	
	@Key("order_cancel_time")
	private Long ordercanceltime;
	
	@Key("order_completed_time")
	private Long ordercompleted;
	
	/**
	 * The four prices are boxed Float and follow the same null-when-absent rule as the Long times;
	 * nothing here relates them to one another.
	 */
	@Key("order_price")
	private Float orderprice;
	
	@Key("order_coupon_price")
	private Float ordercouponprice;
	
	@Key("order_total_price")
	private Float ordertotalprice;
	
	@Key("order_other_price")
	private Float orderotherprice;
	
	/**
	 * The getters keep the field names, so order_ewm is reached through getOrderQRcode and
	 * order_user_tickey through getIsticket.
	 */
	@Key("order_ewm")
	private String orderQRcode;
	
	@Key("order_user_tickey")
	private int isticket;
	
	@Key("order_score")
	private int orderscore;
	
	/**
	 * The numeric code and the order_state_str and order_state_note strings are parsed
	 * independently; nothing in this class keeps them in step.
	 */
	@Key("order_state")
	private int orderstate;
	
	@Key("order_state_str")
	private String orderstatestr;

	@Key("order_state_note")
	private String orderstatenote;
	
	@Key("order_invoice")
	private int orderinvoice;
	
	@Key("order_type")
	private int ordertype;
	
	@Key("order_sub_type")
	private int ordersubtype;
	
	/**
	 * Same JSON key, verify_code, that Ticket binds through its field name.
	 */
	@Key("verify_code")
	private String verifycode;

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getUserno() {
		return userno;
	}

	public void setUserno(String userno) {
		this.userno = userno;
	}

	public int getUsertype() {
		return usertype;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}
	
	public String getOrderusername() {
		return orderusername;
	}

	public void setOrderusername(String orderusername) {
		this.orderusername = orderusername;
	}
	
	
	
	public String getOrderuserno() {
		return orderuserno;
	}

	public void setOrderuserno(String orderuserno) {
		this.orderuserno = orderuserno;
	}
	

	public String getOrdername() {
		return ordername;
	}

	public void setOrdername(String ordername) {
		this.ordername = ordername;
	}

	public Long getOrdertime() {
		return ordertime;
	}

	public void setOrdertime(Long ordertime) {
		this.ordertime = ordertime;
	}

	public String getOrder_address() {
		return order_address;
	}
	
	public void setOrder_address(String order_address) {
		this.order_address = order_address;
	}
	
	public String getOrdericon() {
		return ordericon;
	}

	public void setOrdericon(String ordericon) {
		this.ordericon = ordericon;
	}

	public Long getOrderaccepttime() {
		return orderaccepttime;
	}

	public void setOrderaccepttime(Long orderaccepttime) {
		this.orderaccepttime = orderaccepttime;
	}

	/**
	 * Returns a primitive long, so the result needs no null check, unlike the Long getters around
	 * it.
	 */
	public long getOrderpaytime() {
		return orderpaytime;
	}

	public void setOrderpaytime(long orderpaytime) {
		this.orderpaytime = orderpaytime;
	}

	public Long getOrderservicetime() {
		return orderservicetime;
	}

	public void setOrderservicetime(Long orderservicetime) {
		this.orderservicetime = orderservicetime;
	}

	public Long getOrderyutime() {
		return orderyutime;
	}

	public void setOrderyutime(Long orderyutime) {
		this.orderyutime = orderyutime;
	}

	public Long getOrdercanceltime() {
		return ordercanceltime;
	}

	public void setOrdercanceltime(Long ordercanceltime) {
		this.ordercanceltime = ordercanceltime;
	}

	public Long getOrdercompleted() {
		return ordercompleted;
	}

	public void setOrdercompleted(Long ordercompleted) {
		this.ordercompleted = ordercompleted;
	}

	public Float getOrderprice() {
		return orderprice;
	}

	public void setOrderprice(Float orderprice) {
		this.orderprice = orderprice;
	}

	public Float getOrdercouponprice() {
		return ordercouponprice;
	}

	public void setOrdercouponprice(Float ordercouponprice) {
		this.ordercouponprice = ordercouponprice;
	}

	public Float getOrdertotalprice() {
		return ordertotalprice;
	}

	public void setOrdertotalprice(Float ordertotalprice) {
		this.ordertotalprice = ordertotalprice;
	}

	public Float getOrderotherprice() {
		return orderotherprice;
	}

	public void setOrderotherprice(Float orderotherprice) {
		this.orderotherprice = orderotherprice;
	}

	public String getOrderQRcode() {
		return orderQRcode;
	}

	public void setOrderQRcode(String orderQRcode) {
		this.orderQRcode = orderQRcode;
	}

	public int getIsticket() {
		return isticket;
	}

	public void setIsticket(int isticket) {
		this.isticket = isticket;
	}

	public int getOrderscore() {
		return orderscore;
	}

	public void setOrderscore(int orderscore) {
		this.orderscore = orderscore;
	}

	public int getOrderstate() {
		return orderstate;
	}

	public void setOrderstate(int orderstate) {
		this.orderstate = orderstate;
	}
	
	

	public String getOrderstatestr() {
		return orderstatestr;
	}

	public void setOrderstatestr(String orderstatestr) {
		this.orderstatestr = orderstatestr;
	}
	
	public String getOrderstatenote() {
		return orderstatenote;
	}

	public void setOrderstatenote(String orderstatenote) {
		this.orderstatenote = orderstatenote;
	}

	public int getOrderinvoice() {
		return orderinvoice;
	}

	public void setOrderinvoice(int orderinvoice) {
		this.orderinvoice = orderinvoice;
	}

	public int getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(int ordertype) {
		this.ordertype = ordertype;
	}

	public int getOrdersubtype() {
		return ordersubtype;
	}

	public void setOrdersubtype(int ordersubtype) {
		this.ordersubtype = ordersubtype;
	}

	public String getVerifycode() {
		return verifycode;
	}
	
	public void setVerifycode(String verifycode) {
		this.verifycode = verifycode;
	}
}
