/* Stand-in for the QuickSDK host, which loads the channel adapter and cannot be had here: the members the adapter uses, nothing more. */
package com.quicksdk.entity;

public class OrderInfo {
	private String cpOrderID;
	private String goodsID;
	private String goodsName;
	private int count = 1;
	private double amount;
	private String extrasParams;

	public String getCpOrderID() { return cpOrderID; }
	public void setCpOrderID(String id) { cpOrderID = id; }
	public String getGoodsID() { return goodsID; }
	public void setGoodsID(String id) { goodsID = id; }
	public String getGoodsName() { return goodsName; }
	public void setGoodsName(String name) { goodsName = name; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public double getAmount() { return amount; }
	public void setAmount(double amount) { this.amount = amount; }
	public String getExtrasParams() { return extrasParams; }
	public void setExtrasParams(String params) { extrasParams = params; }
}
