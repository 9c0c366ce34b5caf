/*
 * Holds one nullable country code, which CountryCodeParser stores as JSON and SaveRecord carries.
 */
package com.bytedance.sdk.account.save.entity;

import com.meituan.robust.ChangeQuickRedirect;

public class CountryCodeInfo {
    public static ChangeQuickRedirect patchRedirect;

    private Integer countryCode;

    public Integer getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Integer country_code) {
        this.countryCode = country_code;
    }
}
