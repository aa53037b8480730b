package com.welmenix.goodflowerred.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province (with its cities) or a city of the address picker; yid is the id sent to the server.
 */
public class ProvincesBean implements IPickerViewData {

    private String yid;
    private String title;
    private List<ProvincesBean> city;

    public String getYid() {
        return yid;
    }

    public String getTitle() {
        return title;
    }

    public List<ProvincesBean> getCity() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return title;
    }
}
