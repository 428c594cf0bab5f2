/*
 * Holds one input-invoice record and presents several fields as display strings. Lombok's @Data
 * supplies the remaining accessors. The hand-written getters format dates as yyyy-MM-dd, round
 * amounts to two decimals half-up, and map category and invoice-type codes to enum tips. They fall
 * back to null or the raw code.
 */
package com.calnelor.evat.common.domain.ngs;

import com.calnelor.evat.common.constant.enums.FlowTypeEnum;
import com.calnelor.evat.common.constant.enums.InvoiceTypeEnum;
import com.calnelor.evat.common.utils.DateUtils;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.ObjectUtils;

/**
 * Lombok skips generating a getter when a method of that name already exists, so the getters below
 * replace the generated ones. The generated setters still take Date and BigDecimal.
 */
@Data
public class TDxNgsInputInvoiceEntityDto {
    private Long                  id;
    private String                taxPeriod               ;
    private String                companyCode             ;
    private String                jvCode                ;
    private String                invoiceCode                ;
    private String                invoiceNo               ;
    private String                transmitTime            ;
    /**
     * Both getTransmitTime and getScanTime format this value, so the transmitTime field never
     * affects what is read.
     */
    private Date scanTime;
    private String                venderid                ;
    private String                vendername              ;
    private String                costCenter              ;
    private BigDecimal taxAmount                ;
    private BigDecimal taxRate                  ;
    private String                taxCode                 ;
    private BigDecimal amountWithTax            ;
    private BigDecimal amountWithoutTax         ;
    private String                voucherNo               ;
    private String                paperDrewDate           ;
    private String                newInvoiceNo            ;
    private String                remark                  ;
    private String                invoiceAge;
    private String                businessType            ;
    private String                scanUser                ;
    private String                isImmovables            ;
    private String                largeCategory                  ;
    private String                invoiceType             ;
    private String                uuid                    ;
    private String                gfTaxNo                 ;
    private Date createTime                ;
    private Date updateTime                ;
    private String                handoverPerson          ;
    private String expenseSubject ;
    private BigDecimal inputOutAmount          ;
    private String                inputOutputVoucher      ;
    private BigDecimal kdkInputTaxAmount       ;


    // Transmit time is reported as the scan date
    public String getTransmitTime() {
        // For a Date, ObjectUtils.isEmpty is true only when it is null, so a missing scan time
        // reads as null rather than an empty string.
        if (ObjectUtils.isEmpty(scanTime)) {
            return null;
        }
        return DateUtils.format(scanTime,"yyyy-MM-dd");
    }

    public String getScanTime() {
        if (ObjectUtils.isEmpty(scanTime)) {
            return null;
        }
        return DateUtils.format(scanTime,"yyyy-MM-dd");
    }

    public String getTaxAmount() {
        if (ObjectUtils.isEmpty(taxAmount)) {
            return null;
        }
        // Rounding is half-up to two places, e.g. 12.345 becomes "12.35" and 5 becomes "5.00".
        return taxAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    public String getTaxRate() {
        if (ObjectUtils.isEmpty(taxRate)) {
            return null;
        }
        // A rate stored as 0.065 reads as "0.07", and 0.13 reads as "0.13".
        return taxRate.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    public String getAmountWithTax() {
        if (ObjectUtils.isEmpty(amountWithTax)) {
            return null;
        }
        return amountWithTax.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    public String getAmountWithoutTax() {
        if (ObjectUtils.isEmpty(amountWithoutTax)) {
            return null;
        }
        return amountWithoutTax.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    public String getLargeCategory() {

        // When the lookup returns null, the raw stored code is returned instead of a tip.
        final FlowTypeEnum flowTypeEnum = FlowTypeEnum.getByCode(largeCategory);
        return  null == flowTypeEnum ? largeCategory : flowTypeEnum.getTip();
    }

    public String getInvoiceType() {
        // Null and empty strings are returned unchanged, without a lookup; so is an unknown code.
        if(StringUtils.isNotEmpty(invoiceType)){
            // getResultTipByCode returns an Optional, and orElse keeps the original code when no
            // tip matches.
            return InvoiceTypeEnum.getResultTipByCode(invoiceType).orElse(invoiceType);
        }

        return invoiceType;
    }
}
