/*
 * Maps a JSON object through explicit @Key names. The price and fee are boxed Float and stay null
 * when absent, while the int fields fall back to 0.
 */
package cn.taltenix.majordomo.http.model;

import com.google.api.client.util.Key;

public class Product {
	@Key("pd_address_type")
	private int pdAddResstype;
	@Key("pd_id")
	private int pdId;
	@Key("pd_price")
	private Float pdPrice;
	@Key("pd_amount")
	private int pdAmount;
	@Key("pd_labor_fee")
	private Float pdCashFee;
	
	public int getPdAddResstype() {
		return pdAddResstype;
	}
	public void setPdAddResstype(int pdAddResstype) {
		this.pdAddResstype = pdAddResstype;
	}
	public int getPdId() {
		return pdId;
	}
	public void setPdId(int pdId) {
		this.pdId = pdId;
	}
	public Float getPdPrice() {
		return pdPrice;
	}
	public void setPdPrice(Float pdPrice) {
		this.pdPrice = pdPrice;
	}
	public int getPdAmount() {
		return pdAmount;
	}
	public void setPdAmount(int pdAmount) {
		this.pdAmount = pdAmount;
	}

	public Float getPdCashFee() {
		return pdCashFee;
	}
	public void setPdCashFee(Float pdCashFee) {
		this.pdCashFee = pdCashFee;
	}

}
