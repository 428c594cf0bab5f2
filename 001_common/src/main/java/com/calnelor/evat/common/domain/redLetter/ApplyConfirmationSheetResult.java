/*
 * Serializable mutable holder for one confirmation-sheet application record: the original invoice,
 * application status and user, seller and buyer identity, amounts, and a nested list of detail
 * lines. It has no logic of its own; all behaviour comes from Lombok-generated members.
 */
package com.calnelor.evat.common.domain.redLetter;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates a getter and setter per field, plus equals, hashCode and toString over every
 * field, including the details list.
 */
@Setter
@Getter
@EqualsAndHashCode
@ToString
public class ApplyConfirmationSheetResult implements Serializable{
    private String accountType;
    private String originalInvoiceType;
    private String originalInvoiceNo;
    private String originalPaperInvoiceNo;
    private String originalPaperInvoiceCode;
    /**
     * Amounts and the tax rate are held as String, so no parsing or rounding happens in this
     * class.
     */
    private String originalAmountWithTax;
    private String originalAmountWithoutTax;
    private String originalTaxAmount;
    private Long applyDate;
    private Integer applyStatus;
    private String applyReason;
    private String applyUser;
    private String redLetterNumber;
    private Integer issueStatus;
    private String sellerGroupId;
    private String sellerNo;
    private String sellerName;
    private String sellerTaxNo;
    private String buyerName;
    private String buyerNo;
    private String buyerTaxNo;
    private String buyerGroupId;
    private String amountWithTax;
    private String amountWithoutTax;
    private String taxAmount;
    private String deduction;
    private String taxRate;
    private Integer saleListFileFlag;
    private Integer pricingMethod;
    private String customerSerialNo;
    private Integer redLetterOrigin;
    private String redLetterFrom;
    /**
     * Time fields use mixed types: applyDate and createTime are Long, while updateTime is a
     * String.
     */
    private Long createTime;
    private String createUserId;
    private String updateTime;
    private String updateUserId;
    /**
     * Generated equals compares this list through List.equals, so element order and each element's
     * own equals decide equality.
     */
    private List<ApplyConfirmationSheetDetails> details;
}
