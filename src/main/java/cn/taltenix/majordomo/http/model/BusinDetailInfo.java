/*
 * Holds one merchant's profile as parsed from a JSON response. The google-http-client JSON parser
 * fills each @Key field from the key of the same name, including the nested soulist and suplist
 * collections and the embedded Comment score block. Getters and setters only pass references
 * through, and toString dumps every field for logging. Keys absent from the JSON leave fields at
 * Java defaults, null for objects and 0 for numbers; for coded ints such as auth_flag or b_state,
 * that 0 means the state listed for 0.
 */
package cn.taltenix.majordomo.http.model;

import com.google.api.client.util.Key;

import java.util.ArrayList;
import java.util.List;

public class BusinDetailInfo 
{
	/**
	 * A missing key leaves this at 0, which reads as not yet authenticated, so absence and an
	 * explicit 0 cannot be told apart.
	 */
	private @Key int auth_flag; //商户是否鉴权 0=未鉴权,1=鉴权通过,2=不通过
	private @Key String b_keyword;
	private @Key String b_license_no;
	private @Key String b_pinyin;
	private @Key String b_poi_type;
	/**
	 * b_price and b_score hold whole numbers only, unlike the float scores in Comment; an absent
	 * key gives 0, which looks the same as a real zero.
	 */
	private @Key int    b_price;//洗车均价
	private @Key String b_qq;
	private @Key String b_remark;
	private @Key int b_score;//洗车平均评分
	/**
	 * The service fields are kept as raw comma-separated strings; nothing in this class splits
	 * them or checks that the name and id lists line up.
	 */
	private @Key String b_service;//服务类型字符串，逗号隔开
	private @Key int b_service_type;//接单方式 0=平台、1=自己
	private @Key String b_service_id;//服务类型id字符串，逗号隔开
	private @Key String b_service_type_ids;//服务类型id字符串，逗号隔开
	private @Key String b_service_type_str;//服务类型字符串，逗号隔开
	/**
	 * Stored as received; nothing here checks that the value lies in the listed 0 to 5 range, so
	 * unknown codes pass through.
	 */
	private @Key int b_state;//商户状态 0=禁用,1=启用,2=未认证,3=认证,4=锁定,5=已离职
	private @Key String b_telphone;//手机
	private @Key int b_type;//商户类型 0=4S,1=养车,2=修车,3=美容
	/**
	 * A missing array in the JSON leaves soulist or suplist null rather than empty, so callers
	 * must check before iterating; element types come from the generic parameters.
	 */
	private @Key ArrayList<BusinSoulist> soulist;//服务产品列表
	private @Key List<BusinSuplist> suplist;
	/**
	 * Maps a nested JSON object onto the Comment class below; when absent it stays null and
	 * toString prints "comment=null".
	 */
	private @Key Comment comment;//评论
	
	/**
	 * addtime is kept as a long; the unit of the number is not interpreted anywhere in this class.
	 */
	private @Key long addtime;
	private @Key String b_address;//地址
	private @Key String b_area;//所属城市
	private @Key String b_brand;//品牌
	private @Key String b_email;
	private @Key String b_ewm;
	private @Key String b_fax;
	private @Key String b_icon;//商家图标
	private @Key String b_id;
	/**
	 * Latitude and longitude default to 0.0 when absent, which is itself a real coordinate, so a
	 * missing location cannot be detected from these fields alone.
	 */
	private @Key double b_lat;
	private @Key double b_lon;
	private @Key String b_name;
	private @Key String b_opentime;
	private @Key String b_spid;
	private @Key String b_tel;//座机
	private @Key String b_url;
	private @Key String b_bankname;//开户行
	private @Key String b_bankuser;//开户名
	private @Key String b_bankno;//银行账号
	private @Key String b_comp_tel;//公司电话
	private @Key String b_contact;//联系人
	/**
	 * Both flags use 0 for no and 1 for yes as plain ints, not booleans, so any other number the
	 * server sends is stored unchanged.
	 */
	private @Key int b_is_branch;//是否为子网店：0不是，1是
	private @Key int b_iswebbank;//是否使用网上银行：0 否 1是
	private @Key String b_service_remark;
	
	
	
	public int getAuth_flag() {
		return auth_flag;
	}
	public void setAuth_flag(int auth_flag) {
		this.auth_flag = auth_flag;
	}
	public String getB_keyword() {
		return b_keyword;
	}
	public void setB_keyword(String b_keyword) {
		this.b_keyword = b_keyword;
	}
	public String getB_license_no() {
		return b_license_no;
	}
	public void setB_license_no(String b_license_no) {
		this.b_license_no = b_license_no;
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
	public int getB_price() {
		return b_price;
	}
	public void setB_price(int b_price) {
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
	
	/**
	 * Returns the live list, not a copy, so changes a caller makes show through this object and
	 * its toString.
	 */
	public ArrayList<BusinSoulist> getSoulist() {
		return soulist;
	}
	public void setSoulist(ArrayList<BusinSoulist> soulist) {
		this.soulist = soulist;
	}
	public List<BusinSuplist> getSuplist() {
		return suplist;
	}
	public void setSuplist(List<BusinSuplist> suplist) {
		this.suplist = suplist;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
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
	public String getB_bankname() {
		return b_bankname;
	}
	public void setB_bankname(String b_bankname) {
		this.b_bankname = b_bankname;
	}
	public String getB_bankuser() {
		return b_bankuser;
	}
	public void setB_bankuser(String b_bankuser) {
		this.b_bankuser = b_bankuser;
	}
	public String getB_bankno() {
		return b_bankno;
	}
	public void setB_bankno(String b_bankno) {
		this.b_bankno = b_bankno;
	}
	public String getB_comp_tel() {
		return b_comp_tel;
	}
	public void setB_comp_tel(String b_comp_tel) {
		this.b_comp_tel = b_comp_tel;
	}
	public String getB_contact() {
		return b_contact;
	}
	public void setB_contact(String b_contact) {
		this.b_contact = b_contact;
	}
	public int getB_is_branch() {
		return b_is_branch;
	}
	public void setB_is_branch(int b_is_branch) {
		this.b_is_branch = b_is_branch;
	}
	public int getB_iswebbank() {
		return b_iswebbank;
	}
	public void setB_iswebbank(int b_iswebbank) {
		this.b_iswebbank = b_iswebbank;
	}
	
	/**
	 * Static nested holder for the merchant's aggregate review scores; its public no-argument
	 * constructor lets the parser create it for the comment key.
	 */
	public static final class Comment{
		public Comment() {
		}
		private @Key String b_id;//商户ID
	    /**
	     * Scores are floats, so fractional averages such as 4.5 survive parsing, unlike b_price
	     * and b_score in the outer class.
	     */
	    private @Key float count_score;//总评得分
	    private @Key float faclit_score;//设施得到
	    private @Key float science_score;//技木得分
	    private @Key float servie_score;//服务得分
		public String getB_id() {
			return b_id;
		}
		public void setB_id(String b_id) {
			this.b_id = b_id;
		}
		public float getCount_score() {
			return count_score;
		}
		public void setCount_score(float count_score) {
			this.count_score = count_score;
		}
		public float getFaclit_score() {
			return faclit_score;
		}
		public void setFaclit_score(float faclit_score) {
			this.faclit_score = faclit_score;
		}
		public float getScience_score() {
			return science_score;
		}
		public void setScience_score(float science_score) {
			this.science_score = science_score;
		}
		public float getServie_score() {
			return servie_score;
		}
		public void setServie_score(float servie_score) {
			this.servie_score = servie_score;
		}
		@Override
		public String toString() {
			return "Comment [b_id=" + b_id + ", count_score=" + count_score
					+ ", faclit_score=" + faclit_score + ", science_score="
					+ science_score + ", servie_score=" + servie_score + "]";
		}
	    
	    
	}
	public Comment getComment() {
		return comment;
	}
	public void setComment(Comment comment) {
		this.comment = comment;
	}
	public String getB_service_remark() {
		return b_service_remark;
	}
	public void setB_service_remark(String b_service_remark) {
		this.b_service_remark = b_service_remark;
	}
	public int getB_service_type() {
		return b_service_type;
	}
	public void setB_service_type(int b_service_type) {
		this.b_service_type = b_service_type;
	}
	@Override
	public String toString() {
		return "BusinDetailInfo [auth_flag=" + auth_flag + ", b_keyword="
				+ b_keyword + ", b_license_no=" + b_license_no + ", b_pinyin="
				+ b_pinyin + ", b_poi_type=" + b_poi_type + ", b_price="
				+ b_price + ", b_qq=" + b_qq + ", b_remark=" + b_remark
				+ ", b_score=" + b_score + ", b_service=" + b_service
				+ ", b_service_id=" + b_service_id + ", b_service_type_ids="
				+ b_service_type_ids + ", b_service_type_str="
				+ b_service_type_str + ", b_state=" + b_state
				+ ", b_telphone=" + b_telphone + ", b_type=" + b_type
				+ ", soulist=" + soulist + ", suplist=" + suplist
				+ ", comment=" + comment + ", addtime=" + addtime
				+ ", b_address=" + b_address + ", b_area=" + b_area
				+ ", b_brand=" + b_brand + ", b_email=" + b_email + ", b_ewm="
				+ b_ewm + ", b_fax=" + b_fax + ", b_icon=" + b_icon + ", b_id="
				+ b_id + ", b_lat=" + b_lat + ", b_lon=" + b_lon + ", b_name="
				+ b_name + ", b_opentime=" + b_opentime + ", b_spid=" + b_spid
				+ ", b_tel=" + b_tel + ", b_url=" + b_url + ", b_bankname="
				+ b_bankname + ", b_bankuser=" + b_bankuser + ", b_bankno="
				+ b_bankno + ", b_comp_tel=" + b_comp_tel + ", b_contact="
				+ b_contact + ", b_is_branch=" + b_is_branch
				+ ", b_iswebbank=" + b_iswebbank + ", b_service_remark="
				+ b_service_remark + ", b_service_type=" + b_service_type
				+ "]";
	}
	
}
