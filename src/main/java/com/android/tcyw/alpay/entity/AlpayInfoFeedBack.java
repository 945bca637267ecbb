/*
 * Holds the server's reply to an Alipay signing request, read field by field from JSON by
 * parseJson.
 */
package com.android.tcyw.alpay.entity;

import com.android.tcyw.entity.JsonInterface;

import org.json.JSONObject;

/************************申请支付宝签名返回**********************************/
public class AlpayInfoFeedBack implements JsonInterface{
    public int       result;
    public String    request_string;
    public String    message;
    public String    out_trade_no;

    @Override
    public Object buildJson() {
        return null;
    }

    @Override
    public void parseJson(JSONObject obj) {
        try{
            // Absent or null keys leave result at 0 and the strings null. A value of the wrong
            // type throws, is logged, and stops parsing, and the fields set before it keep their
            // values.
            result=obj.isNull("result")?0:obj.getInt("result");
            request_string=obj.isNull("request_string")?null:obj.getString("request_string");
            out_trade_no=obj.isNull("out_trade_no")?null:obj.getString("out_trade_no");
            message=obj.isNull("message")?null:obj.getString("message");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String getShortName() {
        return null;
    }
}
