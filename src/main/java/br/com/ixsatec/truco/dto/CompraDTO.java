/*
 * Mutable holder for one purchase record: order id, SKU, state, time, token, payload and the raw
 * JSON. All fields start null, and no accessor checks them.
 */
package br.com.ixsatec.truco.dto;

public class CompraDTO {

	private String orderId;
	private String originalJson;
	private String payload;

	private String sku;

	/**
	 * Boxed Integer, so a record whose state was never set reads as null, not 0.
	 */
	private Integer state;
	private Long time;
	/**
	 * Spelled tokem in the field and in both of its accessors.
	 */
	private String tokem;

	public String getOrderId() {
		return orderId;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getPayload() {
		return payload;
	}

	public String getSku() {
		return sku;
	}

	public Integer getState() {
		return state;
	}

	public Long getTime() {
		return time;
	}

	public String getTokem() {
		return tokem;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOriginalJson(String originalJson) {
		this.originalJson = originalJson;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public void setTokem(String tokem) {
		this.tokem = tokem;

	}
}
