/*
 * Holds one record parsed from JSON through @Key, with an int id, an int sup_type, a String b_id
 * and a text sup_content, exposed by accessors and printed by toString.
 */
package cn.taltenix.majordomo.http.model;

import com.google.api.client.util.Key;

public class BusinSuplist {
	@Key
	private int id;
	@Key
	private int sup_type;
	/**
	 * b_id is a String here, the same type as in BusinInfo.
	 */
	@Key
	private String b_id;
	@Key
	private String sup_content;
	
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSup_type() {
		return sup_type;
	}
	public void setSup_type(int sup_type) {
		this.sup_type = sup_type;
	}
	public String getB_id() {
		return b_id;
	}
	public void setB_id(String b_id) {
		this.b_id = b_id;
	}
	public String getSup_content() {
		return sup_content;
	}
	public void setSup_content(String sup_content) {
		this.sup_content = sup_content;
	}
	@Override
	public String toString() {
		return "BusinSuplist [id=" + id + ", sup_type=" + sup_type + ", b_id="
				+ b_id + ", sup_content=" + sup_content + "]";
	}
	
	
	

}
