package com.calnelor.evat.common.domain.ncp;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * NCP 使用发票
 *
 */
@Data
public class NcpUseInvoiceRequestDto implements Serializable {
    /**
     * 税号
     */
    private String taxNo;
    /**
     * 发票代码
     */
    private String invoiceCode;
    /**
     * 发票号码
     */
    private String invoiceNo;
    /**
     * 商业伙伴(税盘的编号)
     */
    private String bb;
    /**
     * 客户编号
     */
    private String customerNo;
    /**
     * Unlike its neighbours this field has no note; being a String, any text sent with the request
     * is kept as is and serialized along with the other fields.
     */
    private String debug;
    /**
     * NCP发票类型
     */
    private String ncpType;
    /**
     * 发票处理方式(正N、作废V、冲O、红电 R、已处理 T、未处理B)
     * 正N默认处理 全额冲O
     */
    private String handleType;
    /**
     * 发票可用总金额
     */
    private BigDecimal amount;
}
