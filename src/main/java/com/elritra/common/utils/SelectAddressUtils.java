package com.elritra.common.utils;

public class SelectAddressUtils {

    /**
     * Receives the chosen province, city and town names from CitySelectPicker.
     */
    public interface SelectCallback {
        void selectAddress(String province, String city, String area);
    }
}
