/*
 * Holds one ticket record, filled from JSON by the google-http-client parser and passed between
 * Android components as a Parcelable. Each @Key field binds to the JSON key spelled like the
 * field. writeToParcel, readFromParcel and CREATOR move the same seventeen fields through a Parcel
 * in one fixed order. equals and hashCode depend only on t_id, and getSortVal turns the state code
 * into a rank for ordering.
 */
package cn.taltenix.majordomo.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

public class Ticket implements Parcelable{
	
	public Ticket() {}
	
	/**
	 * Used by CREATOR; the Parcel must hold data written by writeToParcel, because fields are read
	 * back by position, not by name.
	 */
	public Ticket(Parcel in) {
		readFromParcel(in);
	}

	public static final int TICKET_TYPE_TIYAN = 1;
	public static final int TICKET_TYPE_DAIJING = 2;
	
	/**
	 * State codes for t_state, 0 to 3; getSortVal gives each of these four its own rank and every
	 * other value rank 100.
	 */
	public static final int TICKET_STATE_WEIYONG = 0;
	public static final int TICKET_STATE_YIYONG = 1;
	public static final int TICKET_STATE_SHIXIAO = 2;
	public static final int TICKET_STATE_SHIYONGZHONG = 3;
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here must match readFromParcel field for field. Adding, dropping or reordering one
	 * side shifts every later value, for example reading a long where a String was written. Null
	 * Strings are allowed because writeString and readString carry null. flags is unused.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(t_id);
		dest.writeString(t_no);
		dest.writeString(c_name);
		dest.writeString(c_content);
		dest.writeString(c_area);
		dest.writeString(c_service_type);
		dest.writeInt(c_type);
		dest.writeInt(t_state);
		dest.writeLong(c_startdate);
		dest.writeLong(c_enddate);
		dest.writeString(c_ewm);
		dest.writeString(c_icon);
		dest.writeLong(addtime);
		dest.writeString(userno);
		dest.writeFloat(c_price);
		dest.writeInt(c_biz_type);
		dest.writeString(verify_code);
	}
	
	private void readFromParcel(Parcel in) {
		t_id = in.readInt();
		t_no = in.readString();
		c_name = in.readString();
		c_content = in.readString();
		c_area = in.readString();
		c_service_type = in.readString();
		c_type = in.readInt();
		t_state = in.readInt();
		c_startdate = in.readLong();
		c_enddate = in.readLong();
		c_ewm = in.readString();
		c_icon = in.readString();
		addtime = in.readLong();
		userno = in.readString();
		c_price = in.readFloat();
		c_biz_type = in.readInt();
		verify_code = in.readString();
	}

	/**
	 * Android finds this by the exact name CREATOR to rebuild tickets, so it must stay public,
	 * static and so named.
	 */
	public static final Parcelable.Creator<Ticket> CREATOR = new Creator<Ticket>() {

		@Override
		public Ticket[] newArray(int size) {
			return new Ticket[size];
		}

		@Override
		public Ticket createFromParcel(Parcel source) {
			return new Ticket(source);
		}
	};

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
	@Key
	private int t_state;// 0-未使用，1-已使用，2-已失效
	@Key
	private long c_startdate;
	@Key
	private long c_enddate;
	@Key
	private String c_ewm;
	@Key
	private String c_icon;
	@Key
	private long addtime;
	@Key
	private String userno;
	/**
	 * 实付款
	 */
	@Key
	private float c_price;
	/**
	 * 1 体验券
	 * 2 代金券
	 */
	@Key
	private int c_biz_type;
	/**
	 * 短信验证码
	 */
	@Key
	private String verify_code;
	
	public long getC_startdate() {
		return c_startdate;
	}
	public void setC_startdate(long c_startdate) {
		this.c_startdate = c_startdate;
	}
	public long getC_enddate() {
		return c_enddate;
	}
	public void setC_enddate(long c_enddate) {
		this.c_enddate = c_enddate;
	}
	public String getVerify_code() {
		return verify_code;
	}
	public void setVerify_code(String verify_code) {
		this.verify_code = verify_code;
	}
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
	/**
	 * Reads c_startdate, the same field as getC_startdate; there is no separate t_startdate field
	 * here, and the t_enddate accessors likewise use c_enddate.
	 */
	public long getT_startdate() {
		return c_startdate;
	}
	public void setT_startdate(long t_startdate) {
		this.c_startdate = t_startdate;
	}
	public long getT_enddate() {
		return c_enddate;
	}
	public void setT_enddate(long t_enddate) {
		this.c_enddate = t_enddate;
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
	public int getT_state() {
		return t_state;
	}
	public void setT_state(int t_state) {
		this.t_state = t_state;
	}
	public int getC_biz_type() {
		return c_biz_type;
	}
	public void setC_biz_type(int c_biz_type) {
		this.c_biz_type = c_biz_type;
	}
	
	/**
	 * Gives 31 * 1 + t_id, so t_id 5 gives 36; it uses only t_id so that it agrees with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + t_id;
		return result;
	}

	/**
	 * Equal when both objects are exactly Ticket and share t_id, even if every other field
	 * differs; the getClass comparison keeps a subclass instance from ever being equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Ticket other = (Ticket) obj;
		if (t_id != other.t_id)
			return false;
		return true;
	}
	
	/**
	 * Rank differs from the raw code: state 3 ranks 1, ahead of state 1, which ranks 2. Sorting
	 * ascending by this value puts unknown codes, which rank 100, after all four known ones.
	 */
	public int getSortVal() {
		int sortVal = 100;
		switch (getT_state()) {
		case TICKET_STATE_WEIYONG:
			sortVal = 0;
			break;
		case TICKET_STATE_SHIYONGZHONG:
			sortVal = 1;
			break;
		case TICKET_STATE_YIYONG:
			sortVal = 2;
			break;
		case TICKET_STATE_SHIXIAO:
			sortVal = 3;
			break;
		default:
			break;
		}
		return sortVal;
	}
	
	/**
	 * Prints all seventeen fields in parcel order, verify_code included; the leading label is
	 * fixed text, not taken from the class.
	 */
	@Override
	public String toString() {
		return "TicketInfo [t_id=" + t_id + ", t_no=" + t_no + ", c_name="
				+ c_name + ", c_content=" + c_content + ", c_area=" + c_area
				+ ", c_service_type=" + c_service_type + ", c_type=" + c_type
				+ ", t_state=" + t_state + ", c_startdate=" + c_startdate
				+ ", c_enddate=" + c_enddate + ", c_ewm=" + c_ewm
				+ ", c_icon=" + c_icon + ", addtime=" + addtime + ", userno="
				+ userno + ", c_price=" + c_price + ", c_biz_type="
				+ c_biz_type +",verify_code=" + verify_code +"]";
	}
}
