/*
 * Response type whose JSON "info" object is parsed into a Ticket, on top of fields inherited from
 * BasalResponse.
 */
package cn.taltenix.majordomo.http.model;

import cn.taltenix.majordomo.http.reqresp.BasalResponse;

import com.google.api.client.util.Key;

public class GetTicketResponse extends BasalResponse {
	@Key("info")
	public Ticket ticket;

	public Ticket getTicket() {
		return ticket;
	}

	public void setTicket(Ticket ticket) {
		this.ticket = ticket;
	}
	
	
}
