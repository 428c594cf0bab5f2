/*
 * Defines zero-tax-rate markers, each pairing a code string with a display name. Both values are
 * set once by the constructor and read only through the two getters.
 */
package com.calnelor.evat.common.constant.enums;

/**
 * 零税率标识
 */
public enum ZeroTaxEnum {

    /**
     * This constant stands for a non-zero tax rate, unlike the other constants, which all mark a
     * zero-rate case.
     */
    NONE_ZERO_TAX_RATE("", "非0税率"),
    // "0": "出口退税"
    EXPORT_TAX_REBATES("0","出口退税"),
    // "1": "免税"
    DUTY_FREE("1","免税"),
    // "2": "不征税"
    NON_TAXABLE("2","不征税"),
    // "3": "普通0税率"
    ZERO_TAX_RATE("3","普通0税率"),
    // "4": "差额征税"
    DIFFERENTIAL_TAXATION("4","差额征税");

    /**
     * Code string compared against stored flag values.
     */
    private String zeroTax;

    private String zeroTaxName;

    ZeroTaxEnum(final String zeroTax, final String zeroTaxName) {
        this.zeroTax = zeroTax;
        this.zeroTaxName = zeroTaxName;
    }

    public String getZeroTax() {
        return zeroTax;
    }

    public String getZeroTaxName() {
        return zeroTaxName;
    }
}
