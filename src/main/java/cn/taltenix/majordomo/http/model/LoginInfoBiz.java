/*
 * Holds one flat JSON object as fields that the Google HTTP Client JSON parser fills through @Key
 * annotations. No key names are given, so each JSON key must match the Java field name exactly,
 * and renaming a field silently stops it being filled. The getters and setters only read and write
 * those fields, with no checks or conversion. Keys missing from the response leave numeric fields
 * at zero and String fields at null, so callers cannot tell an absent number from a real zero.
 */
package cn.taltenix.majordomo.http.model;

import com.google.api.client.util.Key;

public class LoginInfoBiz {
	@Key
	private long addtime;
	@Key
	private int auth_flag;
	@Key
	private String b_address;
	@Key
	private String b_area;
	@Key
	private String b_bankname;
	@Key
	private String b_bankno;
	@Key
	private String b_bankuser;
	@Key
	private String b_contact;
	@Key
	private String b_email;
	@Key
	private String b_ewm;
	@Key
	private String b_fax;
	@Key
	private String b_icon;
	/**
	 * Kept as a String rather than a number, so callers compare it with equals, and it is null,
	 * not 0, when the response omits it.
	 */
	@Key
	private String b_id;
	@Key
	private int b_iswebbank;
	@Key
	private String b_keyword;
	/**
	 * Stored as a double, like b_lon below; these are the only two double fields here, and both
	 * start at 0.0 when absent rather than null.
	 */
	@Key
	private double b_lat;
	@Key
	private String b_license_no;
	@Key
	private double b_lon;
	@Key
	private String b_name;
	@Key
	private String b_opentime;
	@Key
	private String b_pinyin;
	@Key
	private String b_poi_type;
	/**
	 * A float keeps about seven significant digits, so a sent value of 123456.78 is held as
	 * 123456.78125 and larger amounts lose their lowest digits; it is 0.0 when the key is absent.
	 */
	@Key
	private float b_price;
	@Key
	private String b_qq;
	@Key
	private String b_remark;
	/**
	 * b_score, like the other int fields, is 0 both when the key is missing and when it is sent as
	 * 0.
	 */
	@Key
	private int b_score;
	@Key
	private String b_service;
	@Key
	private String b_service_id;
	@Key
	private String b_service_type_ids;
	@Key
	private String b_service_type_str;
	@Key
	private int b_state;
	@Key
	private String b_tel;
	@Key
	private String b_telphone;
	@Key
	private int b_type;
	@Key
	private String b_url;
	/**
	 * Getters return the stored field unchanged, so a value is only present after the parser or a
	 * setter has written it.
	 */
	public long getAddtime() {
		return addtime;
	}
	/**
	 * Setters overwrite without validation and accept any value, including a negative number, or
	 * null for String fields.
	 */
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public int getAuth_flag() {
		return auth_flag;
	}
	public void setAuth_flag(int auth_flag) {
		this.auth_flag = auth_flag;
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
	public String getB_bankname() {
		return b_bankname;
	}
	public void setB_bankname(String b_bankname) {
		this.b_bankname = b_bankname;
	}
	public String getB_bankno() {
		return b_bankno;
	}
	public void setB_bankno(String b_bankno) {
		this.b_bankno = b_bankno;
	}
	public String getB_bankuser() {
		return b_bankuser;
	}
	public void setB_bankuser(String b_bankuser) {
		this.b_bankuser = b_bankuser;
	}
	public String getB_contact() {
		return b_contact;
	}
	public void setB_contact(String b_contact) {
		this.b_contact = b_contact;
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
	public int getB_iswebbank() {
		return b_iswebbank;
	}
	public void setB_iswebbank(int b_iswebbank) {
		this.b_iswebbank = b_iswebbank;
	}
	public String getB_keyword() {
		return b_keyword;
	}
	public void setB_keyword(String b_keyword) {
		this.b_keyword = b_keyword;
	}
	public double getB_lat() {
		return b_lat;
	}
	public void setB_lat(double b_lat) {
		this.b_lat = b_lat;
	}
	public String getB_license_no() {
		return b_license_no;
	}
	public void setB_license_no(String b_license_no) {
		this.b_license_no = b_license_no;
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
	public String getB_pinyin() {
		return b_pinyin;
	}
	public void setB_pinyin(String b_pinyin) {
		this.b_pinyin = b_pinyin;
	}
	public String getB_poi_type() {
		return b_poi_type;
	}
	public void setB_poi_type(String b_poi_type) {
		this.b_poi_type = b_poi_type;
	}
	public float getB_price() {
		return b_price;
	}
	public void setB_price(float b_price) {
		this.b_price = b_price;
	}
	public String getB_qq() {
		return b_qq;
	}
	public void setB_qq(String b_qq) {
		this.b_qq = b_qq;
	}
	public String getB_remark() {
		return b_remark;
	}
	public void setB_remark(String b_remark) {
		this.b_remark = b_remark;
	}
	public int getB_score() {
		return b_score;
	}
	public void setB_score(int b_score) {
		this.b_score = b_score;
	}
	public String getB_service() {
		return b_service;
	}
	public void setB_service(String b_service) {
		this.b_service = b_service;
	}
	public String getB_service_id() {
		return b_service_id;
	}
	public void setB_service_id(String b_service_id) {
		this.b_service_id = b_service_id;
	}
	public String getB_service_type_ids() {
		return b_service_type_ids;
	}
	public void setB_service_type_ids(String b_service_type_ids) {
		this.b_service_type_ids = b_service_type_ids;
	}
	public String getB_service_type_str() {
		return b_service_type_str;
	}
	public void setB_service_type_str(String b_service_type_str) {
		this.b_service_type_str = b_service_type_str;
	}
	public int getB_state() {
		return b_state;
	}
	public void setB_state(int b_state) {
		this.b_state = b_state;
	}
	public String getB_tel() {
		return b_tel;
	}
	public void setB_tel(String b_tel) {
		this.b_tel = b_tel;
	}
	public String getB_telphone() {
		return b_telphone;
	}
	public void setB_telphone(String b_telphone) {
		this.b_telphone = b_telphone;
	}
	public int getB_type() {
		return b_type;
	}
	public void setB_type(int b_type) {
		this.b_type = b_type;
	}
	public String getB_url() {
		return b_url;
	}
	public void setB_url(String b_url) {
		this.b_url = b_url;
	}
	

}
