/*
 * Stand-in for Baidu's location SDK class BDLocation (the SDK is not served by any registry):
 * one position fix with the members the app reads.
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String addrStr;

    public BDLocation(double longitude, double latitude, String addrStr) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /**
     * Returns the address here; Baidu's BDLocation gives a separate description of where the
     * position lies.
     */
    public String getLocationDescribe() {
        return addrStr;
    }
}
