/*
 * Parses the server's reply to a payment signing request at two levels. Top-level keys give
 * result, message, out_trade_no, sign_str and order_amount. sign_data is a JSON object encoded as
 * a string, and its own keys fill appId and the mht, notify, channel and signature fields. All of
 * this happens in parseJson, and buildJson and getShortName return null.
 */
package com.android.tcyw.alpay.entity;

import com.android.tcyw.entity.JsonInterface;

import org.json.JSONObject;

/****************************支付申请签名返回*********************************/
public class PayNowInfoFeedBack implements JsonInterface{
    public int       result;
    public String    message;
    public String    out_trade_no;
    public String    sign_data;
    public String    appId;
    public String    mhtCharset;
    public String    mhtCurrencyType;
    public String    mhtOrderAmt;
    public String    mhtOrderDetail;
    public String    mhtOrderName;
    public String    mhtOrderNo;
    public String    mhtOrderStartTime;
    public String    mhtOrderTimeOut;
    public String    mhtOrderType;
    public String    notifyUrl;
    public String    payChannelType;
    public String    mhtSignature;
    public String    mhtSignType;
    public String    sign_str;
    public String    order_amount;

    @Override
    public Object buildJson() {
        return null;
    }

    @Override
    public void parseJson(JSONObject obj) {
        try{
            // Absent or null keys give 0 for result and null for the strings.
            result=obj.isNull("result")?0:obj.getInt("result");
            message=obj.isNull("message")?null:obj.getString("message");
            out_trade_no=obj.isNull("out_trade_no")?null:obj.getString("out_trade_no");
            sign_data=obj.isNull("sign_data")?null:obj.getString("sign_data");
            // sign_data arrives as text, so it is parsed again into its own object. If it is
            // missing or not valid object text, this throws and parsing stops. Every later field
            // then stays null, including the top-level sign_str and order_amount.
            JSONObject jsonObject=new JSONObject(sign_data);
            // Keys absent from the nested object leave their field null. For example, sign_data of
            // {"appId":"a1"} sets appId to a1 and leaves mhtOrderAmt and the rest null.
            appId=jsonObject.isNull("appId")?null:jsonObject.getString("appId");
            mhtCharset=jsonObject.isNull("mhtCharset")?null:jsonObject.getString("mhtCharset");
            mhtCurrencyType=jsonObject.isNull("mhtCurrencyType")?null:jsonObject.getString("mhtCurrencyType");
            mhtOrderAmt=jsonObject.isNull("mhtOrderAmt")?null:jsonObject.getString("mhtOrderAmt");
            mhtOrderDetail=jsonObject.isNull("mhtOrderDetail")?null:jsonObject.getString("mhtOrderDetail");
            mhtOrderName=jsonObject.isNull("mhtOrderName")?null:jsonObject.getString("mhtOrderName");
            mhtOrderNo=jsonObject.isNull("mhtOrderNo")?null:jsonObject.getString("mhtOrderNo");
            mhtOrderStartTime=jsonObject.isNull("mhtOrderStartTime")?null:jsonObject.getString("mhtOrderStartTime");
            mhtOrderTimeOut=jsonObject.isNull("mhtOrderTimeOut")?null:jsonObject.getString("mhtOrderTimeOut");
            mhtOrderType=jsonObject.isNull("mhtOrderType")?null:jsonObject.getString("mhtOrderType");
            notifyUrl=jsonObject.isNull("notifyUrl")?null:jsonObject.getString("notifyUrl");
            payChannelType=jsonObject.isNull("payChannelType")?null:jsonObject.getString("payChannelType");
            mhtSignature=jsonObject.isNull("mhtSignature")?null:jsonObject.getString("mhtSignature");
            mhtSignType=jsonObject.isNull("mhtSignType")?null:jsonObject.getString("mhtSignType");
            // These two come from the outer object again but are read after the nested ones, so
            // they depend on sign_data parsing without error.
            sign_str=obj.isNull("sign_str")?null:obj.getString("sign_str");
            order_amount=obj.isNull("order_amount")?null:obj.getString("order_amount");
        }catch (Exception e){

        }
    }

    @Override
    public String getShortName() {
        return null;
    }
}
