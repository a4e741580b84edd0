/*
 * Plain data classes for a three-level region tree: root holds the provinces, each province its
 * cities, and each city its districts.
 */
package com.cymevio.pl.module_user.model;

import java.util.List;

/**
 * The regions of assets/region_data.json: provinces, their cities and the cities' districts.
 * Each level shows as its name.
 */
public class WheelModel {
    /**
     * ChooseRegionDialogFragment reads root.province straight after parsing, so a file without
     * root cannot be used there.
     */
    public Root root;

    public static class Root {
        public List<Province> province;
    }

    public static class Province {
        public String prcode;
        public String prname;
        public List<City> city;

        /**
         * Returning prname lets a number picker take its labels from toString.
         */
        @Override
        public String toString() {
            return prname;
        }
    }

    public static class City {
        public String ctcode;
        public String ctname;
        public List<District> district;

        @Override
        public String toString() {
            return ctname;
        }
    }

    public static class District {
        public String zipcode;
        public String zipname;

        @Override
        public String toString() {
            return zipname;
        }
    }
}
