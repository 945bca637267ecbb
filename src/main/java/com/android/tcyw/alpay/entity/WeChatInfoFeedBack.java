/*
 * Parses the server's reply to a WeChat payment signing request into public fields. All values
 * except result stay as strings, timestamp included, and buildJson and getShortName return null.
 */
package com.android.tcyw.alpay.entity;

import com.android.tcyw.entity.JsonInterface;

import org.json.JSONObject;

/************************微信申请签名返回**********************************/
public class WeChatInfoFeedBack implements JsonInterface{
    public int      result;
    public String   appid;
    public String   message;
    public String   prepay_id;
    public String   partnerid;
    public String   nonce_str;
    public String   sign;
    public String   out_trade_no;
    public String   packages;
    public String   timestamp;

    @Override
    public Object buildJson() {
        return null;
    }

    @Override
    public void parseJson(JSONObject obj) {
        try{
            // Missing or null keys give 0 or null, and an exception ends parsing silently with
            // earlier fields kept. These values are named like the appid, partnerid, prepayid,
            // noncestr, timestamp and sign parameters of IPayLogic.startWXPay.
            result=obj.isNull("result")?0:obj.getInt("result");
            appid=obj.isNull("appid")?null:obj.getString("appid");
            message=obj.isNull("message")?null:obj.getString("message");
            partnerid=obj.isNull("partnerid")?null:obj.getString("partnerid");
            nonce_str=obj.isNull("nonce_str")?null:obj.getString("nonce_str");
            sign=obj.isNull("sign")?null:obj.getString("sign");
            prepay_id=obj.isNull("prepay_id")?null:obj.getString("prepay_id");
            // The JSON key is package, which is a Java keyword, so the value is stored in the
            // field packages.
            packages=obj.isNull("package")?null:obj.getString("package");
            timestamp=obj.isNull("timestamp")?null:obj.getString("timestamp");
            out_trade_no=obj.isNull("out_trade_no")?null:obj.getString("out_trade_no");
        }catch (Exception e){

        }
    }

    @Override
    public String getShortName() {
        return null;
    }
}
