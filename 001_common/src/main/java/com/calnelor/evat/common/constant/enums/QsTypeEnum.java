/*
 * Defines sign-for-receipt methods as codes "0" to "7". Only the electronic file methods "5" to
 * "7" carry a file suffix, which is used to look up the code.
 */
package com.calnelor.evat.common.constant.enums;

import java.util.EnumSet;

import org.apache.commons.lang3.StringUtils;

/**
 * 0：扫码签收、1：扫描仪签收、2：app签收、3:导入签收、4:手工签收、
 * 数电：
 * 5:pdf签收、6:ofd签收、7:xml签收
 */
public enum QsTypeEnum {
    SM("0", "扫码签收",null),
    SMY("1", "扫描仪签收",null),
    APP("2", "app签收",null),
    DR("3", "导入签收",null),
    SG("4", "手工签收",null),
    PDF("5", "pdf签收","pdf"),
    OFD("6", "ofd签收","ofd"),
    XML("7", "xml签收","xml");

    private String qsType;
    private String msgTipe;
    private String suffix;

    QsTypeEnum(String qsType,String msgTipe,String suffix){
        this.qsType = qsType;
        this.msgTipe = msgTipe;
        this.suffix = suffix;
    }

    /**
     * Searches only PDF, OFD and XML, after lowercasing the input. "OFD" gives "6" and any other
     * suffix gives null. A null suffix throws NullPointerException.
     */
    public static String getQsTypeBySuffix(String suffix) {
        return electronicInvoicesQsType().stream().filter(qsTypeEnum -> StringUtils.equals(qsTypeEnum.suffix, suffix.toLowerCase()))
                .findFirst()
                .map(QsTypeEnum::getQsType)
                .orElse(null);
    }

    /**
     * The constants with a null suffix are left out, so they can never be returned by a suffix
     * lookup.
     */
    private static EnumSet<QsTypeEnum> electronicInvoicesQsType(){  return EnumSet.of(PDF, OFD, XML);  }

    public String getQsType() { return qsType; }

    public String getMsgTipe() { return msgTipe; }

    public String getSuffix() { return suffix; }
}
