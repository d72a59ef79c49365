package com.galmebex.econdailyplus.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the menu: a channel tab or a menu row. Gson fills it from the menu JSON by field
 * name; getMenuDataListFromJson reads the same JSON back from the saved text.
 */
public class MenuDataResult implements Serializable {

    private String code;
    private String name;
    private String fileName;
    private int type;
    private String memberOnly;
    private int weight;

    /**
     * Reads a JSON array of menu entries. Null or unreadable text gives an empty list.
     */
    public static ArrayList<MenuDataResult> getMenuDataListFromJson(String json) {
        ArrayList<MenuDataResult> list = new ArrayList<>();
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                MenuDataResult menuDataResult = new MenuDataResult();
                menuDataResult.setCode(object.optString("code"));
                menuDataResult.setName(object.optString("name"));
                menuDataResult.setFileName(object.optString("fileName"));
                menuDataResult.setType(object.optInt("type"));
                menuDataResult.setMemberOnly(object.optString("memberOnly"));
                menuDataResult.setWeight(object.optInt("weight"));
                list.add(menuDataResult);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getMemberOnly() { return memberOnly; }

    public void setMemberOnly(String memberOnly) { this.memberOnly = memberOnly; }

    public int getWeight() { return weight; }

    public void setWeight(int weight) { this.weight = weight; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuDataResult)) return false;
        MenuDataResult that = (MenuDataResult) o;
        return weight == that.weight && type == that.type && Objects.equals(code, that.code) && Objects.equals(name, that.name)
                && Objects.equals(fileName, that.fileName)
                && Objects.equals(memberOnly, that.memberOnly);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, name, fileName, type, memberOnly, weight);
    }
}
