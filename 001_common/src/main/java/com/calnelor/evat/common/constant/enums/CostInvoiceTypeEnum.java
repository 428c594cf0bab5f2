/*
 * Links each cost-side invoice type code ("1", "2" and "5" to "8") to an InvoiceTypeEnum and
 * translates between that code and the InvoiceTypeEnum result code. The two Optional lookups match
 * ignoring case. The membership checks isElectronic, isGeneralInvoice and isInvoice instead
 * compare result codes exactly and case-sensitively against fixed groups of constants.
 */
package com.calnelor.evat.common.constant.enums;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 费用类型与发票票种枚举
 *
 */
public enum CostInvoiceTypeEnum {

    /**
     * 专票
     */
    SPECIAL_INVOICE("1", InvoiceTypeEnum.SPECIAL_INVOICE),
    /**
     * 普票
     */
    GENERAL_INVOICE("2", InvoiceTypeEnum.GENERAL_INVOICE),
    /**
     * 电票
     */
    E_INVOICE("5", InvoiceTypeEnum.E_INVOICE),
    /**
     * 数电发票,更名发票
     */
    ELECTRONIC_INVOICE("6", InvoiceTypeEnum.ELECTRONIC_INVOICE),
    /**
     * 全电发票（二维码）
     */
    QC_INVOICE("7", InvoiceTypeEnum.QC_INVOICE),

    /**
     * 全电发票（数字）
     */
    QS_INVOICE("8", InvoiceTypeEnum.QS_INVOICE);

    private String costInvoiceType;
    private InvoiceTypeEnum invoiceType;

    /**
     * Finds the first constant whose InvoiceTypeEnum result code equals the argument, ignoring
     * case, and returns that constant's cost code. It returns empty when nothing matches.
     */
    public static Optional<String> getCostInvoiceType(String invoiceType){
        return Arrays.stream(CostInvoiceTypeEnum.values())
                .filter(s -> s.getInvoiceType().getResultCode().equalsIgnoreCase(invoiceType))
                .findFirst()
                .map(CostInvoiceTypeEnum::getCostInvoiceType);
    }

    /**
     * Works in the reverse direction: "6" yields an Optional of
     * InvoiceTypeEnum.ELECTRONIC_INVOICE. An unmatched or null cost code yields empty, because
     * equalsIgnoreCase with null is false.
     */
    public static Optional<InvoiceTypeEnum> getInvoiceType(String costInvoiceType){
        return Arrays.stream(CostInvoiceTypeEnum.values())
                .filter(s -> s.costInvoiceType.equalsIgnoreCase(costInvoiceType))
                .findFirst()
                .map(CostInvoiceTypeEnum::getInvoiceType);
    }

    /**
     * The electronic group is E_INVOICE, ELECTRONIC_INVOICE, QC_INVOICE and QS_INVOICE, so the
     * special and general paper invoices give false.
     */
    public static boolean isElectronic(String invoiceType){
        return Stream.of(E_INVOICE, ELECTRONIC_INVOICE, QC_INVOICE, QS_INVOICE).map(CostInvoiceTypeEnum::getInvoiceType)
                .map(InvoiceTypeEnum::getResultCode)
        .anyMatch(s -> s.equals(invoiceType));
    }

    /**
     * The general group overlaps the electronic one, so E_INVOICE and QC_INVOICE count as both.
     */
    public static boolean isGeneralInvoice(String invoiceType){
        return Stream.of(GENERAL_INVOICE, E_INVOICE, QC_INVOICE).map(CostInvoiceTypeEnum::getInvoiceType)
                .map(InvoiceTypeEnum::getResultCode)
        .anyMatch(s -> s.equals(invoiceType));
    }

    /**
     * Builds a new list of all six invoice types on each call, with the four electronic types
     * first.
     */
    public static List<InvoiceTypeEnum> invoiceTypeEnumList(){
        return Stream.of(E_INVOICE, ELECTRONIC_INVOICE, QC_INVOICE, QS_INVOICE
                , SPECIAL_INVOICE, GENERAL_INVOICE)
            .map(CostInvoiceTypeEnum::getInvoiceType)
            .collect(Collectors.toList());
    }

    /**
     * Tests a result code against all six types using the same exact comparison as isElectronic.
     */
    public static boolean isInvoice(String invoiceType){
        return invoiceTypeEnumList().stream().map(InvoiceTypeEnum::getResultCode).anyMatch(s -> s.equals(invoiceType));
    }

    CostInvoiceTypeEnum(final String costInvoiceType, final InvoiceTypeEnum invoiceType){
        this.costInvoiceType = costInvoiceType;
        this.invoiceType = invoiceType;
    }

    public String getCostInvoiceType() {
        return costInvoiceType;
    }

    public InvoiceTypeEnum getInvoiceType() {
        return invoiceType;
    }
}
