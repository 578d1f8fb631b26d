/*
 * Holds one record that can be filled from JSON through @Key fields and can also be passed between
 * Android components as a Parcelable. writeToParcel writes twenty values in a fixed order.
 * readFromParcel, called from the Parcel constructor that CREATOR uses, reads them back in that
 * same order, so the two lists must stay aligned. Identity is narrower than the data: equals and
 * hashCode look only at b_id, id and r_id, so collections treat two instances as the same item
 * when those three match, even if prices or text differ.
 */
package cn.taltenix.majordomo.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

public class BusinSoulist implements Parcelable{
	@Key
	private String b_id;
	/**
	 * r_id joins b_id and id as the three identity fields used by equals and hashCode.
	 */
	@Key
	private int r_id;
	@Key
	private int id;
	@Key
	private long p_enddate;
	@Key
	private int p_hide;
	/**
	 * This field lacks the p_ prefix, so its JSON key differs from p_jiesuan_price in
	 * BusinProInfo.
	 */
	@Key
	private float jiesuan_price;
	@Key
	private String p_leixing;
	@Key
	private String p_lanmu;
	@Key
	private String p_mingxi;
	@Key
	private String p_name;
	@Key
	private String p_notes;
	@Key
	private float p_price;
	@Key
	private String p_service_area;
	@Key
	private String p_service_outline;
	@Key
	private long p_startdate;
	@Key
	private float p_tuangou_price;
	@Key
	private int p_type;
	@Key
	private float p_vip_price;
	/**
	 * p_czgj_price and p_score have no counterpart in BusinProInfo.
	 */
	@Key
	private float p_czgj_price;
	@Key
	private int p_score;
	
	public String getB_id() {
		return b_id;
	}
	public void setB_id(String b_id) {
		this.b_id = b_id;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public long getP_enddate() {
		return p_enddate;
	}
	public void setP_enddate(long p_enddate) {
		this.p_enddate = p_enddate;
	}
	public int getP_hide() {
		return p_hide;
	}
	public void setP_hide(int p_hide) {
		this.p_hide = p_hide;
	}
	public String getP_leixing() {
		return p_leixing;
	}
	public void setP_leixing(String p_leixing) {
		this.p_leixing = p_leixing;
	}
	public String getP_lanmu() {
		return p_lanmu;
	}
	public void setP_lanmu(String p_lanmu) {
		this.p_lanmu = p_lanmu;
	}
	public String getP_mingxi() {
		return p_mingxi;
	}
	public void setP_mingxi(String p_mingxi) {
		this.p_mingxi = p_mingxi;
	}
	public String getP_name() {
		return p_name;
	}
	public void setP_name(String p_name) {
		this.p_name = p_name;
	}
	public String getP_notes() {
		return p_notes;
	}
	public void setP_notes(String p_notes) {
		this.p_notes = p_notes;
	}
	public float getP_price() {
		return p_price;
	}
	public void setP_price(float p_price) {
		this.p_price = p_price;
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
	public long getP_startdate() {
		return p_startdate;
	}
	public void setP_startdate(long p_startdate) {
		this.p_startdate = p_startdate;
	}
	public float getP_tuangou_price() {
		return p_tuangou_price;
	}
	public void setP_tuangou_price(float p_tuangou_price) {
		this.p_tuangou_price = p_tuangou_price;
	}
	public int getP_type() {
		return p_type;
	}
	public void setP_type(int p_type) {
		this.p_type = p_type;
	}
	public float getP_vip_price() {
		return p_vip_price;
	}
	public void setP_vip_price(float p_vip_price) {
		this.p_vip_price = p_vip_price;
	}
	public float getP_czgj_price() {
		return p_czgj_price;
	}
	public void setP_czgj_price(float p_czgj_price) {
		this.p_czgj_price = p_czgj_price;
	}
	public int getP_score() {
		return p_score;
	}
	public void setP_score(int p_score) {
		this.p_score = p_score;
	}
	public int getR_id() {
		return r_id;
	}
	public void setR_id(int r_id) {
		this.r_id = r_id;
	}
	public float getJiesuan_price() {
		return jiesuan_price;
	}
	public void setJiesuan_price(float jiesuan_price) {
		this.jiesuan_price = jiesuan_price;
	}
	/**
	 * Folds the three identity fields with the multiply-by-31 scheme, counting a null b_id as 0;
	 * for example, b_id null, id 2 and r_id 3 give 31, then 963, then 29856. It uses exactly the
	 * fields that equals compares, so equal objects always share a hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((b_id == null) ? 0 : b_id.hashCode());
		result = prime * result + id;
		result = prime * result + r_id;
		return result;
	}
	/**
	 * Compares only b_id, id and r_id; the getClass test means a subclass instance is never equal
	 * to a plain BusinSoulist.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BusinSoulist other = (BusinSoulist) obj;
		// Null-aware comparison: two null b_id values count as equal, but null against non-null
		// does not.
		if (b_id == null) {
			if (other.b_id != null)
				return false;
		} else if (!b_id.equals(other.b_id))
			return false;
		if (id != other.id)
			return false;
		if (r_id != other.r_id)
			return false;
		return true;
	}
	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * A Parcel stores no field names, so values are matched purely by position and type; adding or
	 * reordering a write here without the same change in readFromParcel shifts every later value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(b_id);
		dest.writeInt(id);
		dest.writeInt(r_id);
		dest.writeLong(p_enddate);
		dest.writeInt(p_hide);
		dest.writeFloat(jiesuan_price);
		dest.writeString(p_leixing);
		dest.writeString(p_lanmu);
		dest.writeString(p_mingxi);
		dest.writeString(p_name);
		dest.writeString(p_notes);
		dest.writeFloat(p_price);
		dest.writeString(p_service_area);
		dest.writeString(p_service_outline);
		dest.writeLong(p_startdate);
		dest.writeFloat(p_tuangou_price);
		dest.writeInt(p_type);
		dest.writeFloat(p_vip_price);
		dest.writeFloat(p_czgj_price);
		dest.writeInt(p_score);
	}
	/**
	 * Must read the same twenty values, with the same types, in exactly the order that
	 * writeToParcel wrote them.
	 */
	private void readFromParcel(Parcel in){
		b_id = in.readString();
		id= in.readInt();
		r_id= in.readInt();
		p_enddate= in.readLong();
		p_hide= in.readInt();
		jiesuan_price = in.readFloat();
		p_leixing= in.readString();
		p_lanmu= in.readString();
		p_mingxi= in.readString();
		p_name= in.readString();
		p_notes= in.readString();
		p_price= in.readFloat();
		p_service_area= in.readString();
		p_service_outline= in.readString();
		p_startdate = in.readLong();
		p_tuangou_price=in.readFloat();
		p_type =in.readInt();
		p_vip_price = in.readFloat();
		p_czgj_price=in.readFloat();
		p_score = in.readInt();
	}
	/**
	 * Rebuilds an instance from a parcel; CREATOR calls this.
	 */
	public BusinSoulist(Parcel in) {
		readFromParcel(in);
	}
	/**
	 * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
	 * one keeps plain construction available, including for reflection that needs it.
	 */
	public BusinSoulist() {}
	/**
	 * Android looks up this public static field named CREATOR to rebuild instances and arrays from
	 * a parcel; it delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<BusinSoulist> CREATOR = new Creator<BusinSoulist>(){

		@Override
		public BusinSoulist[] newArray(int len) {
			return new BusinSoulist[len];
		}

		@Override
		public BusinSoulist createFromParcel(Parcel src) {
			return new BusinSoulist(src);
		}
		
	};
	

}
