/*
 * Holds one output invoice record with its buyer, seller, amount, status and timing fields.
 * Lombok's @Data supplies the accessors, but the money and rate getters below replace the
 * generated ones: they return two-decimal text instead of the stored BigDecimal. The type-name
 * getter works out its value from the enum lookup. Setters still take BigDecimal, so these values
 * go in as numbers and come out as strings.
 */
package com.calnelor.evat.common.domain.ngs;

import com.calnelor.evat.common.constant.enums.InvoiceTypeEnum;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Optional;

import lombok.Data;
import org.springframework.util.ObjectUtils;

@Data
public class TDxNgsOutputInvoiceEntityDto implements Serializable {

    private Long id;

    private String belongingMonth;

    private String reportSubmitLog;

    private String reportSubmitStatus;

    private String remark;

    private String printStatus;

    private String invoiceCode;

    private String invoiceNo;

    private String invoiceType;

    private String invoiceTypeChinese;

    private String checkerName;

    private String purchaserAddrTel;

    private String purchaserName;

    private String purchaserTaxNo;

    private String purchaserBankAccount;

    private BigDecimal amountWithoutTax;

    private BigDecimal taxAmount;

    private BigDecimal amountWithTax;

    private String machineCode;

    private String invoicerName;

    private String paperDrawDate;

    private String invoiceTerminal;

    private String inventoryFlag;

    private String taxItem;

    private String cashierName;

    private BigDecimal taxRate;

    private String salesSocumentNumber;

    private String itemName;

    private String abandonFlag;

    private Date abandonTime;

    private String sellerName;

    private String sellerTaxNo;

    private String goodsTaxNo;

    private String redFlag;

    private String storeNo;

    private Integer invoiceSize;

    private String iteamBusinessType;

    private String invoiceSourse;

    private Date createTime;

    private Date updateTime;

    /**
     * Derived from invoiceType on every call, so the stored invoiceTypeChinese field is never
     * returned; null when the type is unset or unknown. Lombok skips its own getter because this
     * one exists.
     */
    public String getInvoiceTypeChinese(){
        Optional<String> resultTip = InvoiceTypeEnum.getResultTipByType(invoiceType);
        return resultTip.orElse(null);
    }

    /**
     * ObjectUtils.isEmpty counts a BigDecimal as empty only when it is null, so zero is kept and
     * comes out as "0.00". Rounding is half-up to two places, so 12.345 becomes "12.35" and 100
     * becomes "100.00".
     */
    public String getAmountWithoutTax(){
        if(ObjectUtils.isEmpty(this.amountWithoutTax)){
            return null;
        }
        return this.amountWithoutTax.setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * Uses the same null check and two-place half-up rounding as the untaxed amount. HALF_UP
     * rounds away from zero, so -3.125 becomes "-3.13".
     */
    public String getTaxAmount(){
        if(ObjectUtils.isEmpty(this.taxAmount)){
            return null;
        }
        return this.taxAmount.setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * Each of the three totals is rounded on its own. An untaxed 1.005 and a tax of 1.005 give
     * "1.01" each, yet a total of 2.01 stays "2.01".
     */
    public String getAmountWithTax(){
        if(ObjectUtils.isEmpty(this.amountWithTax)){
            return null;
        }
        return this.amountWithTax.setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * The rate is also rounded to two places, so a stored 0.125 comes back as "0.13".
     */
    public String getTaxRate(){
        if(ObjectUtils.isEmpty(this.taxRate)){
            return null;
        }
        return this.taxRate.setScale(2, RoundingMode.HALF_UP).toString();
    }

}
