/*
 * Holds a ticket record parsed from JSON by the google-http-client parser, which binds each @Key
 * field to the JSON key spelled like the field. Unlike Ticket, it has no state, business type or
 * verification code and is not Parcelable. Its date fields are named t_startdate and t_enddate, so
 * it reads those keys instead of c_startdate and c_enddate. Equality and hashing depend on t_id
 * alone.
 */
package cn.taltenix.majordomo.http.model;

import com.google.api.client.util.Key;

/**
 * Has only the implicit no-argument constructor, which the parser uses before setting fields, so
 * each field starts at 0 or null.
 */
public class TicketInfo {
	@Key
	private int t_id;
	@Key
	private String t_no;
	@Key
	private String c_name;
	@Key
	private String c_content;
	@Key
	private String c_area;
	@Key
	private String c_service_type;
	@Key
	private int c_type;
	/**
	 * These bind the keys t_startdate and t_enddate; when the JSON has no such key the field keeps
	 * 0.
	 */
	@Key
	private long t_startdate;
	@Key
	private long t_enddate;
	@Key
	private String c_ewm;
	@Key
	private String c_icon;
	@Key
	private long addtime;
	@Key
	private String userno;
	/**
	 * A primitive float, so a missing key leaves 0.0 rather than null.
	 */
	@Key
	private float c_price;
	public int getT_id() {
		return t_id;
	}
	public void setT_id(int t_id) {
		this.t_id = t_id;
	}
	public String getT_no() {
		return t_no;
	}
	public void setT_no(String t_no) {
		this.t_no = t_no;
	}
	public String getC_name() {
		return c_name;
	}
	public void setC_name(String c_name) {
		this.c_name = c_name;
	}
	public String getC_content() {
		return c_content;
	}
	public void setC_content(String c_content) {
		this.c_content = c_content;
	}
	public String getC_area() {
		return c_area;
	}
	public void setC_area(String c_area) {
		this.c_area = c_area;
	}
	public String getC_service_type() {
		return c_service_type;
	}
	public void setC_service_type(String c_service_type) {
		this.c_service_type = c_service_type;
	}
	public int getC_type() {
		return c_type;
	}
	public void setC_type(int c_type) {
		this.c_type = c_type;
	}
	public long getT_startdate() {
		return t_startdate;
	}
	public void setT_startdate(long t_startdate) {
		this.t_startdate = t_startdate;
	}
	public long getT_enddate() {
		return t_enddate;
	}
	public void setT_enddate(long t_enddate) {
		this.t_enddate = t_enddate;
	}
	public String getC_ewm() {
		return c_ewm;
	}
	public void setC_ewm(String c_ewm) {
		this.c_ewm = c_ewm;
	}
	public String getC_icon() {
		return c_icon;
	}
	public void setC_icon(String c_icon) {
		this.c_icon = c_icon;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public String getUserno() {
		return userno;
	}
	public void setUserno(String userno) {
		this.userno = userno;
	}
	public float getC_price() {
		return c_price;
	}
	public void setC_price(float c_price) {
		this.c_price = c_price;
	}
	
	@Override
	public String toString() {
		return "TicketInfo [t_id=" + t_id + ", t_no=" + t_no + ", c_name="
				+ c_name + ", c_content=" + c_content + ", c_area=" + c_area
				+ ", c_service_type=" + c_service_type + ", c_type=" + c_type
				+ ", t_startdate=" + t_startdate + ", t_enddate=" + t_enddate
				+ ", c_ewm=" + c_ewm + ", c_icon=" + c_icon + ", addtime="
				+ addtime + ", userno=" + userno + ", c_price=" + c_price
				+ ", getT_id()=" + getT_id() + ", getT_no()=" + getT_no()
				+ ", getC_name()=" + getC_name() + ", getC_content()="
				+ getC_content() + ", getC_area()=" + getC_area()
				+ ", getC_service_type()=" + getC_service_type()
				+ ", getC_type()=" + getC_type() + ", getT_startdate()="
				+ getT_startdate() + ", getT_enddate()=" + getT_enddate()
				+ ", getC_ewm()=" + getC_ewm() + ", getC_icon()=" + getC_icon()
				+ ", getAddtime()=" + getAddtime() + ", getUserno()="
				+ getUserno() + ", getC_price()=" + getC_price()
				+ ", hashCode()=" + hashCode() + ", getClass()=" + getClass()
				+ ", toString()=" + super.toString() + "]";
	}
	/**
	 * Gives 31 * 1 + t_id, for example 38 for t_id 7, which keeps it consistent with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + t_id;
		return result;
	}
	/**
	 * Equal only when both objects are exactly TicketInfo with the same t_id; a Ticket with the
	 * same t_id is never equal to a TicketInfo.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TicketInfo other = (TicketInfo) obj;
		if (t_id != other.t_id)
			return false;
		return true;
	}
	
	
}
