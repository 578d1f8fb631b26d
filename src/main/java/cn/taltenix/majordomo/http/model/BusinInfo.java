/*
 * Holds one record parsed from JSON by the Google HTTP client's @Key mapping, where each annotated
 * private field takes the value of the JSON key with the same name. It also offers a static lookup
 * that turns a small card-type number into an Android drawable resource. The card-type codes 0 to
 * 4 and the five image constants are parallel sets, and getCardImgRes pairs them up. The rest is
 * plain accessors and a toString that prints every field.
 */
package cn.taltenix.majordomo.http.model;

import cn.taltenix.majordomobiz.R;

import com.google.api.client.util.Key;

public class BusinInfo {
	/**
	 * Card-type codes numbered 0 to 4; getCardImgRes switches on these exact values, so a new type
	 * needs both a constant here and a matching case below.
	 */
	public static final int CARD_BANK = 0;
	public static final int CARD_CARD = 1;
	public static final int CARD_COUPON = 2;
	public static final int CARD_FAVOUR = 3;
	public static final int CARD_GIFT = 4;
	
	/**
	 * Drawable resource ids paired one-to-one with the card-type codes above; they come from the
	 * generated R class, so their numeric values are not fixed in this source.
	 */
	public static final int CARD_BANK_IMG = R.drawable.ic_poi_card_bank;
	public static final int CARD_CARD_IMG = R.drawable.ic_poi_card_card;
	public static final int CARD_COUPON_IMG = R.drawable.ic_poi_card_coupon;
	public static final int CARD_FAVOUR_IMG = R.drawable.ic_poi_card_favour;
	public static final int CARD_GIFT_IMG = R.drawable.ic_poi_card_gift;
	
	@Key
	private String b_address;
	@Key
	private String b_area;
	@Key
	private String b_brand;
	@Key
	private String b_email;
	@Key
	private String b_ewm;
	@Key
	private String b_fax;
	@Key
	private String b_id;
	/**
	 * Latitude and longitude are primitives, so when the JSON omits them they stay at 0.0 rather
	 * than null, and a missing position cannot be told apart from a real 0.0.
	 */
	@Key
	private double b_lat;
	@Key
	private double b_lon;
	@Key
	private String b_name;
	@Key
	private String b_opentime;
	@Key
	private String b_spid;
	@Key
	private String b_tel;
	@Key
	private String b_url;
	/**
	 * distance, auth_flag, b_price and b_score are ints and likewise stay at 0 when their keys are
	 * absent.
	 */
	@Key
	private int distance;
	@Key
	private int auth_flag;
	/**
	 * Card ids arrive as one raw String; this class neither splits nor checks it.
	 */
	@Key
	private String b_card_ids;
	@Key
	private int b_price;
	@Key
	private int b_score;
	@Key
	private String b_icon;
	
	
	
	
	/**
	 * Maps a card-type code to its drawable id. For example, 2 hits CARD_COUPON and returns
	 * CARD_COUPON_IMG, while an unknown code such as 7 or -1 falls to default and keeps the preset
	 * CARD_BANK_IMG, so the method never throws.
	 */
	public static int getCardImgRes(int cardId){
		// The bank image is preset so that the default branch needs no assignment of its own.
		int res = CARD_BANK_IMG;
		switch (cardId) {
		case CARD_BANK:
			res = CARD_BANK_IMG;
			break;
		case CARD_CARD:
			res = CARD_CARD_IMG;
			break;
		case CARD_COUPON:
			res = CARD_COUPON_IMG;
			break;
		case CARD_FAVOUR:
			res = CARD_FAVOUR_IMG;
			break;
		case CARD_GIFT:
			res = CARD_GIFT_IMG;
			break;
		default:
			break;
		}
		return res;
	}
	
	
	
	public String getB_address() {
		return b_address;
	}
	public void setB_address(String b_address) {
		this.b_address = b_address;
	}
	public String getB_area() {
		return b_area;
	}
	public void setB_area(String b_area) {
		this.b_area = b_area;
	}
	public String getB_brand() {
		return b_brand;
	}
	public void setB_brand(String b_brand) {
		this.b_brand = b_brand;
	}
	public String getB_email() {
		return b_email;
	}
	public void setB_email(String b_email) {
		this.b_email = b_email;
	}
	public String getB_ewm() {
		return b_ewm;
	}
	public void setB_ewm(String b_ewm) {
		this.b_ewm = b_ewm;
	}
	public String getB_fax() {
		return b_fax;
	}
	public void setB_fax(String b_fax) {
		this.b_fax = b_fax;
	}
	public String getB_icon() {
		return b_icon;
	}
	public void setB_icon(String b_icon) {
		this.b_icon = b_icon;
	}
	public String getB_id() {
		return b_id;
	}
	public void setB_id(String b_id) {
		this.b_id = b_id;
	}
	public double getB_lat() {
		return b_lat;
	}
	public void setB_lat(double b_lat) {
		this.b_lat = b_lat;
	}
	public double getB_lon() {
		return b_lon;
	}
	public void setB_lon(double b_lon) {
		this.b_lon = b_lon;
	}
	public String getB_name() {
		return b_name;
	}
	public void setB_name(String b_name) {
		this.b_name = b_name;
	}
	public String getB_opentime() {
		return b_opentime;
	}
	public void setB_opentime(String b_opentime) {
		this.b_opentime = b_opentime;
	}
	public String getB_spid() {
		return b_spid;
	}
	public void setB_spid(String b_spid) {
		this.b_spid = b_spid;
	}
	public String getB_tel() {
		return b_tel;
	}
	public void setB_tel(String b_tel) {
		this.b_tel = b_tel;
	}
	public String getB_url() {
		return b_url;
	}
	public void setB_url(String b_url) {
		this.b_url = b_url;
	}
	public int getDistance() {
		return distance;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public int getAuth_flag() {
		return auth_flag;
	}
	public void setAuth_flag(int auth_flag) {
		this.auth_flag = auth_flag;
	}
	public String getB_card_ids() {
		return b_card_ids;
	}
	public void setB_card_ids(String b_card_ids) {
		this.b_card_ids = b_card_ids;
	}
	public int getB_price() {
		return b_price;
	}
	public void setB_price(int b_price) {
		this.b_price = b_price;
	}
	public int getB_score() {
		return b_score;
	}
	public void setB_score(int b_score) {
		this.b_score = b_score;
	}
	/**
	 * Concatenates every field into one line, with null strings shown as "null"; the order here
	 * differs from the declaration order.
	 */
	@Override
	public String toString() {
		return "BusinInfo [auth_flag=" + auth_flag + ", b_address="
				+ b_address + ", b_card_ids=" + b_card_ids + ", b_area="
				+ b_area + ", b_icon=" + b_icon + ", b_price=" + b_price
				+ ", b_score=" + b_score + ", b_brand=" + b_brand
				+ ", b_email=" + b_email + ", b_ewm=" + b_ewm + ", b_fax="
				+ b_fax + ", b_id=" + b_id + ", b_lat=" + b_lat + ", b_lon="
				+ b_lon + ", b_name=" + b_name + ", b_opentime=" + b_opentime
				+ ", b_spid=" + b_spid + ", b_tel=" + b_tel + ", b_url="
				+ b_url + ", distance=" + distance + "]";
	}
	
	

	
}
