/*
 * Mutable holder for a picked marker, with equals and hashCode kept in step so markers can serve
 * as set members or map keys.
 */
package com.sytarix.baselib.entity.map;

/**
 * An area marker the user picked on the map. Equal when all four values are.
 */
public class MarkerBean {
    private int houseNum;
    private String name;
    private double lat;
    private double lng;

    public MarkerBean() {
    }

    public int getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(int houseNum) {
        this.houseNum = houseNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MarkerBean)) {
            return false;
        }
        MarkerBean that = (MarkerBean) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching the
        // Double hashes below; name may be null on both sides.
        return houseNum == that.houseNum && Double.compare(lat, that.lat) == 0
                && Double.compare(lng, that.lng) == 0
                && (name == null ? that.name == null : name.equals(that.name));
    }

    @Override
    public int hashCode() {
        // Example: houseNum 3, name null, lat and lng 0.0 gives 3, then 93, 2883, 89373. Setters
        // change the hash, so don't mutate a marker while it sits in a hash set.
        int result = houseNum;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + Double.valueOf(lat).hashCode();
        result = 31 * result + Double.valueOf(lng).hashCode();
        return result;
    }
}
