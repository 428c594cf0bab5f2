/*
 * Defines the invoice kind codes "1" to "4" with two membership tests: whether a kind is the
 * electronic original, and whether it is a value-added-tax invoice.
 */
package com.calnelor.evat.common.constant.enums;

import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 发票种类，1：增值税专用发票-图片，2：增值税普通发票-图片，3：非增值税发票(普通发票)-图片，4：电子发票原件。
 */
public enum InvoiceKindEnum {
    SPECIAL_INVOICE("1", "增值税专用发票-图片"),
    GENERAL_INVOICE("2", "增值税普通发票-图片"),
    ORDINARY_INVOICE("3", "非增值税发票(普通发票)-图片"),
    ELECTRONIC_INVOICE("4", "电子发票原件");

    private String invoiceKind;
    private String msgTip;

    InvoiceKindEnum(String invoiceKind, String msgTip){
        this.invoiceKind = invoiceKind;
        this.msgTip = msgTip;
    }

    /**
     * Only "4" qualifies. Any other value, including null, gives false, because StringUtils.equals
     * is null-safe.
     */
    public static Boolean isElectronicInvoice(String invoiceKind){
        List<InvoiceKindEnum> collect = electronicInvoices().stream().filter(invoiceKindEnum -> StringUtils.equals(invoiceKindEnum.invoiceKind, invoiceKind)).collect(Collectors.toList());
        return !CollectionUtils.isEmpty(collect);
    }

    /**
     * Returns true for "1", "2" and "4". The non-VAT paper kind "3" and null give false.
     */
    public static Boolean isValueAddedTax(String invoiceKind){
        List<InvoiceKindEnum> collect = valueAddedTax().stream().filter(invoiceKindEnum -> StringUtils.equals(invoiceKindEnum.invoiceKind, invoiceKind)).collect(Collectors.toList());
        return !CollectionUtils.isEmpty(collect);
    }

    /**
     * Electronic originals count as value-added-tax invoices alongside the special and general
     * kinds.
     */
    private static EnumSet<InvoiceKindEnum> valueAddedTax(){  return EnumSet.of(SPECIAL_INVOICE, GENERAL_INVOICE, ELECTRONIC_INVOICE);  }

    private static EnumSet<InvoiceKindEnum> electronicInvoices(){  return EnumSet.of(ELECTRONIC_INVOICE);  }

    public String getInvoiceKind() { return invoiceKind; }

    public String getMsgTip() { return msgTip; }
}
