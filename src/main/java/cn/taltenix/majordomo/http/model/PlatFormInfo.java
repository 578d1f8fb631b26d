/*
 * Holds one JSON object filled by the Google HTTP Client parser through bare @Key annotations, so
 * each JSON key must equal the field name exactly, including case. The accessors only copy values
 * in and out, and absent keys leave int fields at 0 and String fields at null.
 */
package cn.taltenix.majordomo.http.model;

import com.google.api.client.util.Key;

public class PlatFormInfo {
	/**
	 * The field is named Addtime with a capital A, so it is read from the key "Addtime" and not
	 * "addtime"; the getter and setter hide that difference.
	 */
	@Key
	private String Addtime;
	@Key
	private String channel;
	@Key
	private int downcount;
	@Key
	private String flag;
	@Key
	private int id;
	/**
	 * Read from the key "plarform" as spelled; renaming the field to anything else would stop it
	 * being filled.
	 */
	@Key
	private String plarform;
	@Key
	private String softmd5;
	@Key
	private String softname;
	@Key
	private int softsize;
	@Key
	private String softurl;
	@Key
	private int state;
	@Key
	private int type;
	@Key
	private String uptent;
	@Key
	private String uptitle;
	@Key
	private String version;
	public String getAddtime() {
		return Addtime;
	}
	/**
	 * The parameter is a lower-case addtime, so the plain assignment reaches the field without
	 * this.
	 */
	public void setAddtime(String addtime) {
		Addtime = addtime;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public int getDowncount() {
		return downcount;
	}
	public void setDowncount(int downcount) {
		this.downcount = downcount;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPlarform() {
		return plarform;
	}
	public void setPlarform(String plarform) {
		this.plarform = plarform;
	}
	public String getSoftmd5() {
		return softmd5;
	}
	public void setSoftmd5(String softmd5) {
		this.softmd5 = softmd5;
	}
	public String getSoftname() {
		return softname;
	}
	public void setSoftname(String softname) {
		this.softname = softname;
	}
	public int getSoftsize() {
		return softsize;
	}
	public void setSoftsize(int softsize) {
		this.softsize = softsize;
	}
	public String getSofturl() {
		return softurl;
	}
	public void setSofturl(String softurl) {
		this.softurl = softurl;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getUptitle() {
		return uptitle;
	}
	public void setUptitle(String uptitle) {
		this.uptitle = uptitle;
	}
	public String getUptent() {
		return uptent;
	}
	public void setUptent(String uptent) {
		this.uptent = uptent;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
