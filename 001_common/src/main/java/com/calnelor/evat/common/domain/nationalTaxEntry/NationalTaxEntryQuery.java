/*
 * Serializable Lombok @Data bean holding the fields of a national tax entry query request, with
 * generated getters, setters, equals and hashCode.
 */
package com.calnelor.evat.common.domain.nationalTaxEntry;

import java.io.Serializable;

import lombok.Data;

/**
 * 国税入账查询 请求dto
 */
@Data
public class NationalTaxEntryQuery implements Serializable {

    /*** 发票号码**/
    private String invoiceNo;

    /*** 发票代码**/
    private String invoiceCode;

    /**
     * Starts as "2" in each new instance, so a caller that never sets it still carries that value.
     */
    private String bb = "2";

    /*** 客户号**/
    private String customerNo;

    /*** 入账状态**/
    private String entryStatus;

    /*** 调试标记**/
    private String debug;

    /**税号 **/
    private String taxNo;
}
