package com.calnelor.evat.common.constant.enums;

import java.util.Arrays;
import java.util.Optional;

/**
 * Invoice kinds: the gateway's invoice type code, the result code the library hands back, and
 * its name.
 */
public enum InvoiceTypeEnum {

    /**
     * 增值税专用发票
     */
    SPECIAL_INVOICE("01", "s", "增值税专用发票"),
    /**
     * 增值税普通发票
     */
    GENERAL_INVOICE("04", "c", "增值税普通发票"),
    /**
     * 增值税电子普通发票
     */
    E_INVOICE("10", "ce", "增值税电子普通发票"),
    /**
     * 增值税电子专用发票(数电更名)
     */
    ELECTRONIC_INVOICE("08", "se", "增值税电子专用发票"),
    /**
     * 全电发票(普通发票)
     */
    QC_INVOICE("32", "qc", "全电发票(普通发票)"),
    /**
     * 全电发票(增值税专用发票)
     */
    QS_INVOICE("31", "qs", "全电发票(增值税专用发票)");

    private final String type;
    private final String resultCode;
    private final String resultTip;

    InvoiceTypeEnum(final String type, final String resultCode, final String resultTip) {
        this.type = type;
        this.resultCode = resultCode;
        this.resultTip = resultTip;
    }

    /**
     * The result code for a gateway type code; empty for null or unknown codes.
     */
    public static Optional<String> getResultCode(String type) {
        return Arrays.stream(values()).filter(s -> s.type.equals(type)).findFirst().map(InvoiceTypeEnum::getResultCode);
    }

    /**
     * The name for a gateway type code; empty for null or unknown codes.
     */
    public static Optional<String> getResultTipByType(String type) {
        return Arrays.stream(values()).filter(s -> s.type.equals(type)).findFirst().map(InvoiceTypeEnum::getResultTip);
    }

    /**
     * The name for a result code, ignoring case; empty for null or unknown codes.
     */
    public static Optional<String> getResultTipByCode(String resultCode) {
        return Arrays.stream(values()).filter(s -> s.resultCode.equalsIgnoreCase(resultCode)).findFirst().map(InvoiceTypeEnum::getResultTip);
    }

    public String getType() {
        return type;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultTip() {
        return resultTip;
    }
}
