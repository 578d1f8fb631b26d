/*
 * Maps one order JSON object onto fields through explicitly named @Key annotations, so the Java
 * field names may differ from the JSON keys and only the quoted strings must match the response.
 * Three keys lead into nested data: "details" fills a list of BusinSoulist, "order_others" a
 * single Product, and "tickets" a list of TicketInfo, each parsed by the same library using that
 * class's own keys. Times and prices use boxed Long and Float, which stay null when their key is
 * missing, while the int fields fall back to 0. The accessors only pass values through.
 */
package cn.taltenix.majordomo.http.model;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * 订单详情数据实体
 */
public class OrderDetail {

	/**
	 * The JSON key "details" fills businlist; if the response has no such key the list stays null
	 * rather than empty, so callers must check it before iterating.
	 */
	@Key("details")
	private List<BusinSoulist> businlist;
	@Key("order_others")
	private Product product;
	@Key("tickets")
	private List<TicketInfo> tickets;

	@Key("order_id")
	private String orderid;
	@Key("userno")
	private String userno;
	@Key("user_type")
	private int usertype;
	@Key("order_username")
	private String orderusername;
	@Key("order_userno")
	private String orderuserno;
	@Key("order_name")
	private String ordername;
	/**
	 * Boxed Long, so an absent "order_time" reads as null; the same holds for the accept, service,
	 * yuyue, cancel and completed times below.
	 */
	@Key("order_time")
	private Long ordertime;
	@Key("order_address")
	private String order_address;

	@Key("order_icon")
	private String ordericon;
	@Key("order_accept_time")
	private Long orderaccepttime;
	/**
	 * Unlike the other order times this one is a String, so "order_pay_time" is kept as text and
	 * cannot be compared with the Long times without converting it first.
	 */
	@Key("order_pay_time")
	private String orderpaytime;
	@Key("order_service_time")
	private Long orderservicetime;
	@Key("order_yuyue_time")
	private Long orderyutime;

	@Key("order_cancel_time")
	private Long ordercanceltime;
	@Key("order_completed_time")
	private Long ordercompleted;

	/**
	 * The four prices are boxed Float and are null when their key is absent; the class stores them
	 * as sent and does not derive the total from the price, coupon and other amounts.
	 */
	@Key("order_price")
	private Float orderprice;
	@Key("order_coupon_price")
	private Float ordercouponprice;
	@Key("order_total_price")
	private Float ordertotalprice;

	@Key("order_other_price")
	private Float orderotherprice;
	@Key("order_ewm")
	private String orderQRcode;
	/**
	 * Filled from the key "order_user_tickey" exactly as spelled; changing that string to anything
	 * else leaves isticket at 0.
	 */
	@Key("order_user_tickey")
	private int isticket;

	@Key("order_score")
	private int orderscore;
	/**
	 * orderstate is the int from "order_state", while orderstatestr and orderstatenote hold the
	 * text sent with it; the class does not keep the three consistent with each other.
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
	private int ordersubtype; // 订单的分类
	
	@Key("verify_code")
	private String verifycode;

	public List<BusinSoulist> getBusinlist() {
		return businlist;
	}

	public void setBusinlist(List<BusinSoulist> businlist) {
		this.businlist = businlist;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public List<TicketInfo> getTickets() {
		return tickets;
	}

	public void setTickets(List<TicketInfo> tickets) {
		this.tickets = tickets;
	}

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

	public String getOrderpaytime() {
		return orderpaytime;
	}

	public void setOrderpaytime(String orderpaytime) {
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

	/**
	 * Returns a Float that may be null; assigning it to a float unboxes it and throws
	 * NullPointerException when the key was absent, and the Long time getters behave the same way.
	 */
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
