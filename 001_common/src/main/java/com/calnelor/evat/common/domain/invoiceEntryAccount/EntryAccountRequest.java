/*
 * Serializable Lombok data holder for an invoice entry status request, with every field a plain
 * String that Lombok exposes through getters and setters.
 */
package com.calnelor.evat.common.domain.invoiceEntryAccount;

import java.io.Serializable;

import lombok.Data;

/**
 * @description: 发票入账状态，请求参数
 **/
@Data
public class EntryAccountRequest implements Serializable {


    private String invoiceNo;
    private String invoiceCode;
    private String bb;
    private String entryStatus;
    private String debug;
    private String customerNo;

}
