/*
 * Collects the order data sent to the server when a payment is requested and serializes it to a
 * JSONObject. The constructor fills the SDK, package, game, channel, device and session values
 * from MsgUtil and stamps the current time. The caller must set the game-side fields, such as
 * gcid, gname, glv, grid, order_type and extend_params, before calling buildJson.
 */
package com.android.tcyw.alpay.entity;

import android.content.Context;

import com.android.tcyw.entity.JsonInterface;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONException;
import org.json.JSONObject;

/*************************支付信息***********************************/
public class OrderInfo implements JsonInterface{
    public int      sdk_version;
    public int      packageId;
    public int      gameId;
    public int      channelId;
    public int      time;
    public String   device_id;
    public String   mcode;
    public String   gcid;
    public String   gname;
    public int      glv;
    public String   grid;//区服
    public String   extend_params;
    public int      sessionId;
    public String   order_type;
    public String   platform_code;//平台标识
    public int getDatatime(){
        // Returns seconds since the epoch, truncated to int. For example, 1700000000123 ms becomes
        // 1700000000, which fits below the int limit of 2147483647.
        return (int)(System.currentTimeMillis()/1000);
    }
    public OrderInfo(Context context){
        this.sdk_version=2;
        this.packageId= MsgUtil.getPkgId(context);
        this.gameId= MsgUtil.getGameId(context);
        this.channelId= MsgUtil.getChlId(context);
        // The time is taken once here, so a later buildJson still sends the construction time.
        this.time=getDatatime();
        this.device_id=MsgUtil.getUserDeviceId(context);
        this.sessionId=MsgUtil.getSessionId(context);
        this.platform_code="tcyouwan";
    }
    //创建json对象
    public Object buildJson(){
        // JSONObject.put drops String fields left null, while unset int fields such as glv are
        // sent as 0.
        JSONObject obj=new JSONObject();
        try{
            obj.put("sdk_version",sdk_version);
            obj.put("device_id",device_id);
            obj.put("time",time);
            obj.put("packageId",packageId);
            obj.put("gameId",gameId);
            obj.put("channelId",channelId);
            obj.put("mcode",mcode);
            obj.put("gcid",gcid);
            obj.put("gname",gname);
            obj.put("glv",glv);
            obj.put("grid",grid);
            obj.put("sessionId",sessionId);
            obj.put("order_type",order_type);
            obj.put("extend_params",extend_params);
            obj.put("platform_code",platform_code);
        }catch (JSONException e){
            e.printStackTrace();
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
