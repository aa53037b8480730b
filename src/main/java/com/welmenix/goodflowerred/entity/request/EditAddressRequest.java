/*
 * Extends the address fields with the id of an existing address, and putParams copies all seven
 * values, unfiltered, into the inherited params map.
 */
package com.welmenix.goodflowerred.entity.request;

public class EditAddressRequest extends MapParamRequest {
    public String username;
    public String tel;
    public String province;
    public String city;
    public String addr;
    public String is_default;
    public String id;

    /**
     * The constructor takes id before is_default, the reverse of the field order, so positional
     * callers must pass them in this order; each argument is still assigned to its same-named
     * field.
     */
    public EditAddressRequest(String username, String tel, String province, String city, String addr, String id, String is_default) {
        this.username = username;
        this.tel = tel;
        this.province = province;
        this.city = city;
        this.addr = addr;
        this.is_default = is_default;
        this.id = id;
    }

    @Override
    protected void putParams() {
        params.put("username", username);
        params.put("tel", tel);
        params.put("province", province);
        params.put("city", city);
        params.put("addr", addr);
        params.put("is_default", is_default);
        params.put("id", id);
    }
}
