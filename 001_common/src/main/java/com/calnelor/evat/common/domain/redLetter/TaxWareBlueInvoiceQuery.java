/*
 * Holds a blue invoice query result as plain Serializable data, with Lombok @Data generating
 * accessors, equals, hashCode and toString. Header fields sit on the outer class, while totals,
 * line items, buyer and seller each live in a nested static class. Each nested class is itself
 * Serializable, which Java serialization of the outer object needs because those fields are
 * serialized along with it.
 */
package com.calnelor.evat.common.domain.redLetter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import lombok.Data;

/**
 * 税务蓝票查询结果.
 */
@Data
public class TaxWareBlueInvoiceQuery implements Serializable {

    /** 金额相关. */
    private InvoiceAmount invoiceAmount;

    /** 开票日期. */
    private String invoiceDate;

    /** 发票详情列表. */
    private List<InvoiceDetail> invoiceDetailList;

    /** 发票号码. */
    private String invoiceNo;

    /** 发票版式. */
    private String invoiceStyleType;

    /** 发票类型. */
    private String invoiceType;
    /**
     * Buyer and seller identity, each a name plus a tax code.
     */
    private Purchaser purchaser;
    private Seller seller;

    /**
     * Totals are Strings, unlike the BigDecimal line amounts, so summing or comparing them needs
     * parsing first.
     */
    @Data
    public static class InvoiceAmount implements Serializable {

        /** 价税合计. */
        private String amountWithTax;

        /** 不含税金额. */
        private String amountWithoutTax;

        /** 税额. */
        private String taxAmount;
    }

    @Data
    public static class InvoiceDetail implements Serializable {

        /** 金额. */
        private BigDecimal detailAmount;

        /** 折扣金额. */
        private BigDecimal discountAmount;

        /** 商品名称. */
        private String productionName;

        /** 数量. */
        private BigDecimal quantity;

        /**
         * 行号.
         */
        private Integer rowNum;

        /**
         * 规格型号.
         */
        private String specification;

        /**
         * 税额.
         */
        private BigDecimal taxAmount;

        /**
         * 税收分类编码.
         */
        private String taxClassCode;

        /**
         * 税率.
         */
        private BigDecimal taxRate;

        /**
         * 单位.
         */
        private String unitName;

        /**
         * 单价.
         */
        private BigDecimal unitPrice;
    }

    @Data
    public static class Purchaser implements Serializable {

        private String purchaserName;
        private String purchaserTaxCode;
    }

    @Data
    public static class Seller implements Serializable {

        private String sellerName;
        private String sellerTaxCode;
    }
}
