/*
 * Builds the JSON request for querying one order's status. The constructor fills the app
 * identifiers, device id and current time, and the caller sets out_trade_no.
 */
package com.android.tcyw.alpay.entity;

import android.content.Context;

import com.android.tcyw.entity.JsonInterface;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONObject;

/*************************订单查询信息***********************************/
public class OrderQueryInfo implements JsonInterface{
    public int      sdk_version;
    public int      packageId;
    public int      gameId;
    public int      channelId;
    public int      time;
    public String   out_trade_no;
    public String   device_id;
    public int getDatatime(){
        // Whole seconds since the epoch as an int. For example, 1700000000456 ms gives 1700000000.
        return (int)(System.currentTimeMillis()/1000);
    }
    public OrderQueryInfo(Context context){
        this.sdk_version=2;
        this.packageId=MsgUtil.getPkgId(context);
        this.gameId=MsgUtil.getGameId(context);
        this.channelId=MsgUtil.getChlId(context);
        this.device_id=MsgUtil.getUserDeviceId(context);
        this.time=getDatatime();
    }
    //创建json对象
    public Object buildJson(){
        // Any exception while filling the object returns null instead of a partial object, so
        // callers must check the result. A null out_trade_no is simply left out.
        JSONObject obj;
        try{
            obj=new JSONObject();
            obj.put("sdk_version",sdk_version);
            obj.put("gameId",gameId);
            obj.put("packageId",packageId);
            obj.put("device_id",device_id);
            obj.put("channelId",channelId);
            obj.put("time",time);
            obj.put("out_trade_no",out_trade_no);
        }catch (Exception e){
            obj=null;
        }
        return obj;
    }

    @Override
    public void parseJson(JSONObject obj) {

    }

    @Override
    public String getShortName() {
        return null;
    }
}
