package com.cymevio.pl.lib_core.eventbus;

/**
 * The region picked on the info screen: province, city and district codes of region_data.json.
 */
public class WriteLocationEvent {
    private final String province;
    private final String city;
    private final String district;

    public WriteLocationEvent(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
