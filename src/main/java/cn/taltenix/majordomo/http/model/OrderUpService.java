/*
 * Pairs an int r_id with a float jiesuan_price as a value object whose equals and hashCode both
 * use the two fields, so two instances holding the same pair count as one in a HashSet.
 */
package cn.taltenix.majordomo.http.model;

public class OrderUpService {
    public OrderUpService(int r_id, float jiesuan_price) {
		super();
		this.r_id = r_id;
		this.jiesuan_price = jiesuan_price;
	}
     
    public int r_id;
    public float jiesuan_price;
	@Override
	public String toString() {
		return "OrderUpService [r_id=" + r_id + ", jiesuan_price="
				+ jiesuan_price + "]";
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// floatToIntBits makes NaN equal to itself and makes 0.0f differ from -0.0f; for r_id 5
		// and a price of 0.0f the hash is 31*(31*1+0)+5 = 966.
		result = prime * result + Float.floatToIntBits(jiesuan_price);
		result = prime * result + r_id;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		OrderUpService other = (OrderUpService) obj;
		if (Float.floatToIntBits(jiesuan_price) != Float
				.floatToIntBits(other.jiesuan_price))
			return false;
		if (r_id != other.r_id)
			return false;
		return true;
	}
     
     
}
