/*
 * Parses the server's payment-list reply. The result code and message come from the top level, and
 * the payment code and name come from the nested data object.
 */
package com.android.tcyw.alpay.entity;

import com.android.tcyw.entity.JsonInterface;

import org.json.JSONObject;

/********************************支付列表返回**********************************/
//{"result":200, "message":"success", "data":{"payment_code":"alipay","payment_name":"支付宝"}}
public class PayListBack implements JsonInterface {
    public int       result;
    public String    message;
    public String    payment_code;
    public String    payment_name;
    public JSONObject data;


    @Override
    public Object buildJson() {
        return null;
    }

    @Override
    public void parseJson(JSONObject obj) {
        try{
            result=obj.isNull("result")?0:obj.getInt("result");
            message=obj.isNull("message")?null:obj.getString("message");
            data=obj.isNull("data")?null:obj.getJSONObject("data");
            // Payment fields are read only when data is present and otherwise stay null. Any
            // exception, such as data not being an object, is swallowed and leaves later fields
            // unset.
            if(data!=null){
                payment_name=data.isNull("payment_name")?null:data.getString("payment_name");
                payment_code=data.isNull("payment_code")?null:data.getString("payment_code");
            }
        }catch (Exception e){


        }
    }

    @Override
    public String getShortName() {
        return null;
    }
}
