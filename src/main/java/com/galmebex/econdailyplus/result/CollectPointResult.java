/*
 * Builds a result holding a status flag, a points count and a message from a JSON reply, through
 * its one static factory.
 */
package com.galmebex.econdailyplus.result;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectPointResult {
    private boolean status;
    private int points;
    private String msg;

    /**
     * Returns null when the text cannot be parsed as a JSON object, because the constructor's
     * JSONException lands in the catch. A missing status or msg falls back to the optBoolean and
     * optString defaults instead of failing.
     */
    public static CollectPointResult getCollectPointFromString(String result){
        CollectPointResult collectPointResult = null;
        try {
            collectPointResult = new CollectPointResult();
            JSONObject jsonObject = new JSONObject(result);
            collectPointResult.setStatus(jsonObject.optBoolean("status"));
            // A missing points key is stored as -1 so callers can tell it apart from a reply that
            // sends 0. A key that is present but not numeric still gives 0 through optInt.
            if(jsonObject.has("points")){
                collectPointResult.setPoints(jsonObject.optInt("points"));
            }else{
                collectPointResult.setPoints(-1);
            }

            collectPointResult.setMsg(jsonObject.optString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            collectPointResult = null;
        }

        return collectPointResult;
    }


    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
