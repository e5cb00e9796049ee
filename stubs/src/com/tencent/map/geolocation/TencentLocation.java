// Stand-in for Tencent's location SDK: a position fix with its city.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    String getCity();

    double getLatitude();

    double getLongitude();
}
