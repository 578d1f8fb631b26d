/*
 * Holds one record parsed from JSON through @Key, including a nested biz object that the parser
 * fills as a LoginInfoBiz. Apart from plain getters and setters it has no logic, and unlike the
 * neighbouring model classes it has no toString.
 */
package cn.taltenix.majordomo.http.model;

import com.google.api.client.util.Key;

public class LoginInfo {
	/**
	 * Primitive fields such as a_addtime, a_biz_type, a_id, a_sex and a_state stay at 0 when their
	 * keys are absent, while String fields stay null.
	 */
	@Key
	private long a_addtime;
	@Key
	private String a_biz_id;
	@Key
	private int a_biz_type;
	@Key
	private String a_email;
	@Key
	private int a_id;
	@Key
	private String a_name;
	/**
	 * a_pass is stored and returned as a plain String, with no handling in this class.
	 */
	@Key
	private String a_pass;
	@Key
	private int a_qx_id;
	@Key
	private String a_rename;
	@Key
	private int a_sex;
	@Key
	private int a_state;
	@Key
	private String a_tel;
	/**
	 * Parsed as a nested JSON object; if the key is missing the field stays null, so results from
	 * getBiz may be null.
	 */
	@Key
	private LoginInfoBiz biz;
	@Key
	private String role_name;
	
	
	
	public LoginInfoBiz getBiz() {
		return biz;
	}
	public void setBiz(LoginInfoBiz biz) {
		this.biz = biz;
	}
	public String getRole_name() {
		return role_name;
	}
	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}
	public long getA_addtime() {
		return a_addtime;
	}
	public void setA_addtime(long a_addtime) {
		this.a_addtime = a_addtime;
	}
	public String getA_biz_id() {
		return a_biz_id;
	}
	public void setA_biz_id(String a_biz_id) {
		this.a_biz_id = a_biz_id;
	}
	public int getA_biz_type() {
		return a_biz_type;
	}
	public void setA_biz_type(int a_biz_type) {
		this.a_biz_type = a_biz_type;
	}
	public String getA_email() {
		return a_email;
	}
	public void setA_email(String a_email) {
		this.a_email = a_email;
	}
	public int getA_id() {
		return a_id;
	}
	public void setA_id(int a_id) {
		this.a_id = a_id;
	}
	public String getA_name() {
		return a_name;
	}
	public void setA_name(String a_name) {
		this.a_name = a_name;
	}
	public String getA_pass() {
		return a_pass;
	}
	public void setA_pass(String a_pass) {
		this.a_pass = a_pass;
	}
	public int getA_qx_id() {
		return a_qx_id;
	}
	public void setA_qx_id(int a_qx_id) {
		this.a_qx_id = a_qx_id;
	}
	public String getA_rename() {
		return a_rename;
	}
	public void setA_rename(String a_rename) {
		this.a_rename = a_rename;
	}
	public int getA_sex() {
		return a_sex;
	}
	public void setA_sex(int a_sex) {
		this.a_sex = a_sex;
	}
	public String getA_tel() {
		return a_tel;
	}
	public void setA_tel(String a_tel) {
		this.a_tel = a_tel;
	}
	public int getA_state() {
		return a_state;
	}
	public void setA_state(int a_state) {
		this.a_state = a_state;
	}
	
	
}
