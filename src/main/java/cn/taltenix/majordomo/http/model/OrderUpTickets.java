/*
 * Holds one public int, t_id, set through the constructor.
 */
package cn.taltenix.majordomo.http.model;

/**
 * 下单时提交的优惠券
 */
public class OrderUpTickets {
	public OrderUpTickets(int t_id) {
		this.t_id = t_id;
	}

	public int t_id;
}
