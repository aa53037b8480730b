/*
 * Loads the address picker's province and city lists once, in the static initializer, by parsing
 * the provinces.json asset with Gson and splitting the result into two parallel public lists. The
 * load runs on first use of the class, so App.getAppContext() must already return a context by
 * then.
 */
package com.welmenix.goodflowerred.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmenix.goodflowerred.App;
import com.welmenix.goodflowerred.entity.ProvincesBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Province/city lists of the address picker, read from assets/provinces.json the first time this
 * class is used. options2Items.get(i) holds the cities of options1Items.get(i).
 */
public class ProvinceUtils {

    public static List<ProvincesBean> options1Items = new ArrayList<>();
    public static List<List<ProvincesBean>> options2Items = new ArrayList<>();

    static {
        // An IOException becomes an IllegalStateException, so an unreadable asset fails class
        // initialization instead of leaving the lists empty.
        try (Reader reader = new InputStreamReader(App.getAppContext().getAssets().open("provinces.json"), "UTF-8")) {
            List<ProvincesBean> provinces = new Gson().fromJson(reader, new TypeToken<List<ProvincesBean>>() {
            }.getType());
            for (ProvincesBean province : provinces) {
                options1Items.add(province);
                // A province whose city list is null gets an empty list, which keeps both lists
                // the same length and index-aligned: the third province's cities are
                // options2Items.get(2).
                options2Items.add(province.getCity() == null ? new ArrayList<ProvincesBean>() : province.getCity());
            }
        } catch (IOException e) {
            throw new IllegalStateException("provinces.json unreadable", e);
        }
    }
}
