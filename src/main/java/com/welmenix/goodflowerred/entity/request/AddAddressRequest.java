/*
 * Carries the six parts of a new address (contact name, phone, province, city, street address,
 * default flag). When putParams runs, it copies each one into the inherited params map under a key
 * matching its field name.
 */
package com.welmenix.goodflowerred.entity.request;

public class AddAddressRequest extends MapParamRequest {
    public String username;
    public String tel;
    public String province;
    public String city;
    public String addr;
    public String is_default;

    public AddAddressRequest(String username, String tel, String province, String city, String addr, String is_default) {
        this.username = username;
        this.tel = tel;
        this.province = province;
        this.city = city;
        this.addr = addr;
        this.is_default = is_default;
    }

    @Override
    protected void putParams() {
        // Nothing is checked here: put is called for all six keys, even when a field is null or
        // empty.
        params.put("username", username);
        params.put("tel", tel);
        params.put("province", province);
        params.put("city", city);
        params.put("addr", addr);
        params.put("is_default", is_default);
    }
}
