/*
 * Serializes five integer fields into a JSONObject. It has no constructor, so every field is 0
 * unless the caller assigns it before buildJson.
 */
package com.android.tcyw.alpay.entity;

import com.android.tcyw.entity.JsonInterface;

import org.json.JSONObject;

public class PayMent implements JsonInterface{
    public int      sdk_version;
    public int      gameId;
    public int      packageId;
    public int      channelId;
    public int      timestamp;

    @Override
    public Object buildJson() {
        JSONObject obj=null;
        try{
            obj=new JSONObject();
            obj.put("sdk_version",sdk_version);
            obj.put("gameId",gameId);
            obj.put("packageId",packageId);
            obj.put("channelId",channelId);
            // The key here is timestamp, not time as in OrderInfo and OrderQueryInfo, and the
            // caller supplies its value.
            obj.put("timestamp",timestamp);
        }catch (Exception e){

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
