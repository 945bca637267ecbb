/*
 * Holds the server's answer to an order status query, read from JSON by parseJson. buildJson and
 * getShortName return null.
 */
package com.android.tcyw.alpay.entity;

import com.android.tcyw.entity.JsonInterface;

import org.json.JSONObject;

/***********************订单查询返回********************************/
public class OrderQueryFeedBack implements JsonInterface {
    public int       result;
    public String    message;
    public String    ordernumber;
    public String    trade_status;
    public String    sum;

    @Override
    public Object buildJson() {
        return null;
    }

    @Override
    public void parseJson(JSONObject obj) {
        try{
            // Missing or null keys give 0 or null. Any exception ends parsing silently, so later
            // fields keep their defaults and callers cannot tell a partial parse from a full one.
            result=obj.isNull("result")?0:obj.getInt("result");
            message=obj.isNull("message")?null:obj.getString("message");
            ordernumber=obj.isNull("ordernumber")?null:obj.getString("ordernumber");
            trade_status=obj.isNull("trade_status")?null:obj.getString("trade_status");
            sum=obj.isNull("sum")?null:obj.getString("sum");
        }catch (Exception e){

        }
    }

    @Override
    public String getShortName() {
        return null;
    }
}
