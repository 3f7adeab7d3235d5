/*
 * Order details the game fills in through setters before calling ZYSDK.startPay. The whole object
 * goes to the channel, and SDKHelper.paySuccess reads getOrderId from the PayParams it is given to
 * report the transaction id.
 */
package com.landeza.integrate.bean;

/**
 * The game's order. No channel product id is set apart from the product id, so the channel is
 * asked for the product id that the game set.
 */
public class PayParams {
	private String orderId;
	private String serverId;
	private String roleId;
	private String roleLevel;
	private String roleName;
	/**
	 * Kept as the text the game gives; nothing in this class parses or checks the amount.
	 */
	private String money;
	private String coinType;
	private String productId;
	private String productName;
	private String productDesc;
	private String oExInfo;
	private int count;

	public String getOrderId() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setMoney(String money) { this.money = money; }
	public void setCoinType(String coinType) { this.coinType = coinType; }
	public void setProductId(String productId) { this.productId = productId; }
	/**
	 * Reads the same field that setProductId writes. The pay test expects the product id set on
	 * the order to arrive at the channel as its productCode.
	 */
	public String getChannelProductId() { return productId; }
	public void setProductName(String productName) { this.productName = productName; }
	public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
	public void setoExInfo(String oExInfo) { this.oExInfo = oExInfo; }
	public void setCount(int count) { this.count = count; }
}
