// Stand-in for Baidu LBS BDLocation (SDK not served; location service not rebuilt): a fix that carries no address.
package com.baidu.location;

public class BDLocation {

    public String getAddrStr() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }
}
