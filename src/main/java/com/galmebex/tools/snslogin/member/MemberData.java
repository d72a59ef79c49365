/*
 * Holds one member's profile as strings that are set once by the constructor. They are read back
 * through getters or as a JSON object with numbered keys, which is the form that gets encrypted
 * and sent to the login-record service.
 */
package com.galmebex.tools.snslogin.member;

import org.json.JSONObject;

public class MemberData {
    /**
     * Every field is private, has no setter and is assigned only in the constructor. Any of them
     * may be null, because nothing checks the arguments.
     */
    private String 	um2,
            member_id,
            device_id,
            big_udn_id,
            sns_type,
            sns_account,
            token_for_business,
            account_number,
            name,
            link,
            profile_picture,
            email,
            mobile_number,
            birthday,
            gender,
            last_app,
            old_member_id,
            location,
            device_type;

    /**
     * The parameters follow the field order, except that location comes before last_app. Callers
     * must therefore pass location sixteenth and last_app seventeenth, then old_member_id and
     * device_type.
     */
    public MemberData(String um2, String member_id, String device_id, String big_udn_id, String sns_type, String sns_account,
                      String token_for_business, String account_number, String name, String link, String profile_picture,
                      String email, String mobile_number, String birthday, String gender, String location, String last_app,
                      String old_member_id, String device_type) {

        this.um2 = um2;
        this.member_id = member_id;
        this.device_id = device_id;
        this.big_udn_id = big_udn_id;
        this.sns_type = sns_type;
        this.sns_account = sns_account;
        this.token_for_business = token_for_business;
        this.account_number = account_number;
        this.name = name;
        this.link = link;
        this.profile_picture = profile_picture;
        this.email = email;
        this.mobile_number = mobile_number;
        this.birthday = birthday;
        this.gender = gender;
        this.location = location;
        this.last_app = last_app;
        this.old_member_id = old_member_id;
        this.device_type = device_type;
    }

    public String getUm2() {
        return um2;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getBig_udn_id() {
        return big_udn_id;
    }

    public String getSns_type() {
        return sns_type;
    }

    public String getSns_account() {
        return sns_account;
    }

    public String getToken_for_business() {
        return token_for_business;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getLast_app() {
        return last_app;
    }

    public String getOld_member_id() {
        return old_member_id;
    }

    public String getLocation() {
        return location;
    }

    public String getDevice_type() {
        return device_type;
    }

    /**
     * Maps member_id through device_type to the keys value1 to value18 in field order, and leaves
     * out um2. For example, gender becomes value14 and location becomes value17, even though
     * location is the sixteenth constructor argument. A null field produces no key, because
     * JSONObject.put with a null value removes the mapping.
     */
    public JSONObject getJSONObjectData(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value1",member_id)
                    .put("value2",device_id)
                    .put("value3",big_udn_id)
                    .put("value4",sns_type)
                    .put("value5",sns_account)
                    .put("value6",token_for_business)
                    .put("value7",account_number)
                    .put("value8",name)
                    .put("value9",link)
                    .put("value10",profile_picture)
                    .put("value11",email)
                    .put("value12",mobile_number)
                    .put("value13",birthday)
                    .put("value14",gender)
                    .put("value15",last_app)
                    .put("value16",old_member_id)
                    .put("value17",location)
                    .put("value18",device_type);
        } catch (Exception e) {
            // If a put throws, the keys added before it are kept and this partial object is
            // returned.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
