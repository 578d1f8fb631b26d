/*
 * Holds one record parsed from JSON via @Key: a long time value, four float scores, an int id,
 * free text and two user fields. Each field has a getter and setter, and toString prints all of
 * them.
 */
package cn.taltenix.majordomo.http.model;

import com.google.api.client.util.Key;

public class BusinReview {
	/**
	 * addtime is kept as the raw long from the JSON; an absent key leaves it at 0, as it does each
	 * score.
	 */
	@Key
	private long addtime;
	/**
	 * The four scores are independent floats; count_score is taken as given and is not recomputed
	 * from the other three here.
	 */
	@Key
	private float count_score;
	@Key
	private float faclit_score;
	@Key
	private int id;
	@Key
	private String remark;
	@Key
	private float science_score;
	@Key
	private float service_score;
	@Key
	private String userno;
	@Key
	private String user_nickname;
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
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
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public float getScience_score() {
		return science_score;
	}
	public void setScience_score(float science_score) {
		this.science_score = science_score;
	}
	public float getService_score() {
		return service_score;
	}
	public void setService_score(float service_score) {
		this.service_score = service_score;
	}
	public String getUserno() {
		return userno;
	}
	public void setUserno(String userno) {
		this.userno = userno;
	}
	public String getUser_nickname() {
		return user_nickname;
	}
	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}
	/**
	 * Prints all nine fields in declaration order, with null strings as "null".
	 */
	@Override
	public String toString() {
		return "BusinReview [addtime=" + addtime + ", count_score="
				+ count_score + ", faclit_score=" + faclit_score + ", id=" + id
				+ ", remark=" + remark + ", science_score=" + science_score
				+ ", service_score=" + service_score + ", userno=" + userno
				+ ", user_nickname=" + user_nickname + "]";
	}
	
	
}
