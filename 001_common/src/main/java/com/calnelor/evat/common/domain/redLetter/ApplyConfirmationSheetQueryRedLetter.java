/*
 * Carries the data for applying for a red-letter confirmation sheet against an original invoice:
 * the names and tax numbers of both parties, the new totals, the original invoice's identifiers
 * and totals, and a list of line details. All amounts and dates are held as strings, so this class
 * does no parsing, rounding or range checking.
 */
package com.calnelor.evat.common.domain.redLetter;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok generates accessors, equals, hashCode and toString over every field, including the
 * details list. useOriginalInvoiceInfo is a primitive boolean, so it defaults to false and can
 * never be null, and its getter is named isUseOriginalInvoiceInfo.
 */
@Data
public class ApplyConfirmationSheetQueryRedLetter implements Serializable {
    /**
     * 客户流水号
     */
    private String customerSerialNo;
    /**
     * 销售方名称
     */
    private String sellerName;
    /**
     * 销售方纳税人识别号
     */
    private String sellerTaxNo;
    /**
     * 购买方名称
     */
    private String buyerName;
    /**
     * 购买方纳税人识别号
     */
    private String buyerTaxNo;
    /**
     * 合计金额（含税）
     */
    private String amountWithTax;
    /**
     * 合计金额（不含税）
     */
    private String amountWithoutTax;
    /**
     * 合计税额
     */
    private String taxAmount;
    /**
     * 发票红冲的计价方式
     */
    private String pricingMethod;
    /**
     * 原发票全电号码
     */
    private String originalAllElectricInvoiceNo;
    /**
     * 原发票代码
     */
    private String originalInvoiceCode;
    /**
     * 原发票号码
     */
    private String originalInvoiceNo;
    /**
     * 是否通过原发票领用红字信息
     */
    private boolean useOriginalInvoiceInfo;
    /**
     * 开票日期
     */
    private String originalDateIssued;
    /**
     * 原发票类型
     */
    private String originalInvoiceType;
    /**
     * 原发票合计税额
     */
    private String originalTaxAmount;
    /**
     * 原发票合计金额(不含税)
     */
    private String originalAmountWithoutTax;
    /**
     * 原发票合计金额(含税)
     */
    private String originalAmountWithTax;
    /**
     * 发票风格类型
     */
    private String invoiceStyleType;
    /**
     * 客户编号
     */
    private String customerNo;
    /**
     * 申请来源代码
     */
    private String source;
    /**
     * 申请原因
     */
    private String applyReason;
    /**
     * 红字确认单明细
     */
    private List<ApplyConfirmationSheetQueryDetails> details;
}
