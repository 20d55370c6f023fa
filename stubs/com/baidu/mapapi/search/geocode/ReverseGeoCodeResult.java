// Stand-in for the Baidu search SDK's ReverseGeoCodeResult, which is not on Maven Central.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    AddressComponent mAddressDetail = new AddressComponent();

    public AddressComponent getAddressDetail() {
        return mAddressDetail;
    }

    public static class AddressComponent {
        public String city;
    }
}
