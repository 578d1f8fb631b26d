/*
 * Holds one record parsed from JSON through @Key, where each annotated field receives the value
 * under the JSON key of the same name. It adds only getters, setters and a toString listing every
 * field. Ids, flags, two long time values, four float prices and several free-text fields are
 * stored exactly as the parser or a setter supplies them, with no checks or conversion.
 * BusinSoulist declares many of the same key names as separate fields, so renaming a key here does
 * not change it there.
 */
package cn.taltenix.majordomo.http.model;

import com.google.api.client.util.Key;

public class BusinProInfo {
	/**
	 * id and b_id are both ints here, whereas BusinInfo and BusinSoulist keep b_id as a String, so
	 * comparing b_id across these types needs a conversion.
	 */
	@Key
	private int id;
	@Key
	private int b_id;
	/**
	 * p_hide is an int, so an absent key reads as 0.
	 */
	@Key
	private int p_hide;
	@Key
	private String p_name;
	@Key
	private int p_type;
	/**
	 * The start and end values are longs kept exactly as parsed; no unit or conversion is applied
	 * in this class, and missing keys leave them at 0.
	 */
	@Key
	private long p_startdate;
	@Key
	private long p_enddate;
	@Key
	private String p_ewm;
	@Key
	private String p_icon;
	/**
	 * Four separate float prices; a float cannot hold a value like 0.1 exactly, so parsed prices
	 * and sums of them can be off by tiny fractions.
	 */
	@Key
	private float p_jiesuan_price;
	@Key
	private float p_price;
	@Key
	private float p_vip_price;
	@Key
	private float p_tuangou_price;
	@Key
	private String p_service_area;
	@Key
	private String p_service_outline;
	@Key
	private String p_lanmu;
	@Key
	private String p_leixing;
	/**
	 * An int that stays at 0 when the key is absent; nothing here checks it against other fields.
	 */
	@Key
	private int p_maxbuy_day;
	@Key
	private String p_notes;
	@Key
	private String p_mingxi;
	
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getB_id() {
		return b_id;
	}
	public void setB_id(int b_id) {
		this.b_id = b_id;
	}
	public int getP_hide() {
		return p_hide;
	}
	public void setP_hide(int p_hide) {
		this.p_hide = p_hide;
	}
	public String getP_name() {
		return p_name;
	}
	public void setP_name(String p_name) {
		this.p_name = p_name;
	}
	public int getP_type() {
		return p_type;
	}
	public void setP_type(int p_type) {
		this.p_type = p_type;
	}
	public long getP_startdate() {
		return p_startdate;
	}
	public void setP_startdate(long p_startdate) {
		this.p_startdate = p_startdate;
	}
	public long getP_enddate() {
		return p_enddate;
	}
	public void setP_enddate(long p_enddate) {
		this.p_enddate = p_enddate;
	}
	public String getP_ewm() {
		return p_ewm;
	}
	public void setP_ewm(String p_ewm) {
		this.p_ewm = p_ewm;
	}
	public String getP_icon() {
		return p_icon;
	}
	public void setP_icon(String p_icon) {
		this.p_icon = p_icon;
	}
	public float getP_jiesuan_price() {
		return p_jiesuan_price;
	}
	public void setP_jiesuan_price(float p_jiesuan_price) {
		this.p_jiesuan_price = p_jiesuan_price;
	}
	public float getP_price() {
		return p_price;
	}
	public void setP_price(float p_price) {
		this.p_price = p_price;
	}
	public float getP_vip_price() {
		return p_vip_price;
	}
	public void setP_vip_price(float p_vip_price) {
		this.p_vip_price = p_vip_price;
	}
	public float getP_tuangou_price() {
		return p_tuangou_price;
	}
	public void setP_tuangou_price(float p_tuangou_price) {
		this.p_tuangou_price = p_tuangou_price;
	}
	public String getP_service_area() {
		return p_service_area;
	}
	public void setP_service_area(String p_service_area) {
		this.p_service_area = p_service_area;
	}
	public String getP_service_outline() {
		return p_service_outline;
	}
	public void setP_service_outline(String p_service_outline) {
		this.p_service_outline = p_service_outline;
	}
	public String getP_lanmu() {
		return p_lanmu;
	}
	public void setP_lanmu(String p_lanmu) {
		this.p_lanmu = p_lanmu;
	}
	public String getP_leixing() {
		return p_leixing;
	}
	public void setP_leixing(String p_leixing) {
		this.p_leixing = p_leixing;
	}
	public int getP_maxbuy_day() {
		return p_maxbuy_day;
	}
	public void setP_maxbuy_day(int p_maxbuy_day) {
		this.p_maxbuy_day = p_maxbuy_day;
	}
	public String getP_notes() {
		return p_notes;
	}
	public void setP_notes(String p_notes) {
		this.p_notes = p_notes;
	}
	public String getP_mingxi() {
		return p_mingxi;
	}
	public void setP_mingxi(String p_mingxi) {
		this.p_mingxi = p_mingxi;
	}
	/**
	 * Builds a one-line dump of all twenty fields, with floats in Java's default float format and
	 * null strings as "null".
	 */
	@Override
	public String toString() {
		return "BusinProInfo [id=" + id + ", b_id=" + b_id + ", p_hide="
				+ p_hide + ", p_name=" + p_name + ", p_type=" + p_type
				+ ", p_startdate=" + p_startdate + ", p_enddate=" + p_enddate
				+ ", p_ewm=" + p_ewm + ", p_icon=" + p_icon
				+ ", p_jiesuan_price=" + p_jiesuan_price + ", p_price="
				+ p_price + ", p_vip_price=" + p_vip_price
				+ ", p_tuangou_price=" + p_tuangou_price + ", p_service_area="
				+ p_service_area + ", p_service_outline=" + p_service_outline
				+ ", p_lanmu=" + p_lanmu + ", p_leixing=" + p_leixing
				+ ", p_maxbuy_day=" + p_maxbuy_day + ", p_notes=" + p_notes
				+ ", p_mingxi=" + p_mingxi + "]";
	}
	
	
}
