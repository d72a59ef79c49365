/*
 * Turns a JSON ad response into public fields and passes its ad strings to a subclass. parseFrom
 * reads status and error_message first and returns early when status is false. Otherwise it checks
 * ad_type against the expected type, reads the metadata, fills adList from ad_list, then calls
 * onAdListParsed. JSON errors, type mismatches and an empty list all become
 * UdnAdParseJsonException.
 */
package com.galmebex.lib.hybridad.addata;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 將各式廣告的 json 資料物件化
 */
public abstract class AbsAdData {
    public static class UdnAdParseJsonException extends Exception {
        public static final long serialVersionUID = -2072139798036512715L;

        public UdnAdParseJsonException(String msg) {
            super(msg);
        }
    }

    public String adType = "";          // 廣告類型
    public boolean success;             // 是否成功取得廣告素材
    public String errorMessage;         // 取得廣告素材失敗時的 error code and message
    public AdMetaData metaData = new AdMetaData();    // 本次取得的廣告素材的 meta data
    /**
     * parseFrom appends here and never clears, so parsing twice on one object accumulates entries.
     */
    public List<String> adList = new ArrayList<>();  // 此廣告包含的廣告素材

    public static class AdMetaData {
        public String adName;       // 廣告名稱
    }

    /**
     * expectedAdType must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    public void parseFrom(String parseContent, String expectedAdType) throws UdnAdParseJsonException {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(parseContent);
            success = jsonObj.getBoolean("status");
            errorMessage = jsonObj.getString("error_message");
            // error_message must exist even when status is true, or getString fails. On failure,
            // adType, metaData and adList keep their prior values and the hook is not called.
            if (!success) return;

            adType = jsonObj.getString("ad_type");

            // Float / Interstitial 類型只比對前綴, 其他類型需完全相符
            switch (expectedAdType) {
                // For example, expected "Float_" accepts "Float_Top", while the default case needs
                // "Banner" to equal "Banner" exactly.
                case "Float_":
                case "Interstitial_":
                    if (!adType.startsWith(expectedAdType)) {
                        throw new UdnAdParseJsonException("AbsAdData.from(): "
                                + "Unexpected Ad-Type. \n"
                                + "Expected Ad-Type = " + expectedAdType + ", actual Ad-Type = " + adType);
                    }
                    break;

                default:
                    if (!adType.equals(expectedAdType))
                        throw new UdnAdParseJsonException("AbsAdData.from(): "
                                + "Unexpected Ad-Type. \n"
                                + "Expected Ad-Type = " + expectedAdType
                                + ", actual Ad-Type = " + adType);
            }

            // 將廣告素材的 meta data parse 出來
            JSONObject jsonMetaData = jsonObj.getJSONObject("ad_metaData");
            // metaData is replaced only after ad_name is read, so a missing key leaves the
            // previous metadata in place.
            AdMetaData metaDataItem = new AdMetaData();
            // ad name
            metaDataItem.adName = jsonMetaData.getString("ad_name");
            // material position
            jsonMetaData.getString("material_position");
            metaData = metaDataItem;
        } catch (JSONException je) {
            je.printStackTrace();
            throw new UdnAdParseJsonException("AbsAdData.from(): " + je.toString());
        }

        // ad list
        JSONArray jsonArr;
        try {
            // jsonObj is always assigned here, because the first catch always rethrows.
            jsonArr = jsonObj.getJSONArray("ad_list");
            if (jsonArr.length() == 0) {
                throw new UdnAdParseJsonException("AbsAdData.from(): jsonArr.length() == 0");
            }
            for (int i = 0; i < jsonArr.length(); i++) {
                adList.add(jsonArr.getString(i));
            }
            // Runs only after every entry is appended. An exception partway leaves a partial
            // adList and no hook call.
            onAdListParsed(adList);
        } catch (JSONException je) {
            throw new UdnAdParseJsonException("AbsAdData.from(): " + je.getMessage());
        }
    }

    public abstract void onAdListParsed(List<String> adList);
}
