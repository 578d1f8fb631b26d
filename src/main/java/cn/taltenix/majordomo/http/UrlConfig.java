/*
 * Builds the server addresses the app uses from one host root, read from the majordomo.host system
 * property with a fixed default. Image paths come back as plain strings under img/. API endpoints
 * are wrapped in HttpClientUrl objects, under jsonData/ for login and serData/ for the rest.
 */
package cn.taltenix.majordomo.http;

import cn.taltenix.majordomo.base.network.http.HttpClientUrl;

public class UrlConfig extends HttpClientUrl
{
	/**
	 * The property is read once at class initialization; its value must end with a slash because
	 * the sub-roots below are appended with no separator.
	 */
	private static final String HOST = System.getProperty("majordomo.host", "http://service.car.example/");
	private static final String HOST_IMG = HOST+"img/";
	private static final String HOST_JSON = HOST+"jsonData/";
	private static final String HOST_SDATA = HOST+"serData/";
	
	private static final String BIZ_LOGIN = "bizLogin"; 
	private static final String GET_BIZ_ORDER_INFO = "orderList"; 
	private static final String GET_BIZ_ORDER_DETAIL = "orderDetail"; 
	private static final String SET_BIZ_ORDER_STATE_CHANGE = "notifyOrder"; 
	
	public UrlConfig(String mEncodedUrl)
	{
		super(mEncodedUrl);
	}
	
	/**
	 * Each endpoint method gets a new HttpClientUrl from here, so no URL object is shared between
	 * calls.
	 */
	private static HttpClientUrl buildUrl(final String url)
	{
		return new HttpClientUrl(url);
	}
	
	/**
	 * The icon name is appended as-is with no encoding, so it must already be a valid path
	 * segment; for icon "a.png" the result ends in img/biz/a.png.
	 */
	public static String getBusinIcon(final String icon)
	{
		return HOST_IMG+"biz/"+icon;
	}
	public static String getBusinSerIcon(final String icon)
	{
		return HOST_IMG+"ser/"+icon;
	}
	public static String getBusinOrder(final String icon)
	{
		return HOST_IMG+"order/"+icon;
	}
	
	/**
	 * 用户登录url
	 */
	public static HttpClientUrl userLogin(){
		return buildUrl(HOST_JSON+BIZ_LOGIN);
	}
	
	/**
	 * 得到订单信息
	 */
	public static HttpClientUrl getGetOrderList(){
		return buildUrl(HOST_SDATA+GET_BIZ_ORDER_INFO);
	}
	
	/**
	 * 得到订单详细信息
	 */
	public static HttpClientUrl getOrderDetail(){
		return buildUrl(HOST_SDATA+GET_BIZ_ORDER_DETAIL);
	}
	
	/**
	 * 确定取车，取消订单
	 */
	public static HttpClientUrl notifyOrder(){
		return buildUrl(HOST_SDATA+SET_BIZ_ORDER_STATE_CHANGE);
	}
	
	/**
	 * 优惠券下单
	 */
	public static HttpClientUrl upOrderByCoupon(){
		return buildUrl(HOST_SDATA+"upOrderByCoupon");
	}
	/**
	 * 通过优惠券验证获取优惠券代金券信息
	 */
	public static HttpClientUrl getCouponByVerify(){
		return buildUrl(HOST_SDATA+"getCouponByVerify");
	}
	/**
	 * 修改订单状态
	 */
	public static HttpClientUrl modifyOrderState(){
		// Resolves to the same notifyOrder endpoint as notifyOrder().
		return buildUrl(HOST_SDATA+SET_BIZ_ORDER_STATE_CHANGE);
	}
	
	/**
	 * 更新密码
	 */
	public static HttpClientUrl getBizEditPass(){
		return buildUrl(HOST_SDATA+"bizEditPass");
	}
	
	/**
	 * 获取忘记密码的验证码
	 */
	public static HttpClientUrl getBizVerifyCode(){
		return buildUrl(HOST_SDATA+"bizVeriCode");
	}
	
	/**
	 * 忘记密码确定更新
	 */
	public static HttpClientUrl getBizUpForgetPass(){
		return buildUrl(HOST_SDATA+"bizUpForgetPass");
	}
	
	public static HttpClientUrl getNewVersion(){
		return buildUrl(HOST_SDATA+"getNewVer");
	}
}
