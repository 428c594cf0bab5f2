/*
 * Maps a short entity code to a fixed tax number and label; the static lookup scans all constants
 * in declaration order.
 */
package com.calnelor.evat.common.constant.enums;

import org.apache.commons.lang3.StringUtils;

public enum TaxNoTypeEnum {

    CHC("CHC","914403007109368585","CHC税号"),
    SHC("SHC","91310115MA1K4RCP3U","SHC税号");

    private String code;
    private String taxNo;
    private String tip;

    TaxNoTypeEnum(String code,String taxNo,String tip){
        this.code = code;
        this.taxNo = taxNo;
        this.tip = tip;
    }


    /**
     * Compares with null-safe StringUtils.equals and returns the first match's tax number;
     * getTaxNoByCode("SHC") returns the second constant's number.
     */
    public static String getTaxNoByCode(String code){
        for(TaxNoTypeEnum taxNoTypeEnum:values()){
            if(StringUtils.equals(taxNoTypeEnum.code,code)){
                return taxNoTypeEnum.taxNo;
            }
        }
        // Reached for a null or unknown code such as "XYZ", since no constant has that code.
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public String getTip() {
        return tip;
    }
}
