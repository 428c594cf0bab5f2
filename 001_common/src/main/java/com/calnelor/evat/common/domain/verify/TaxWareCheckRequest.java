package com.calnelor.evat.common.domain.verify;

import lombok.Data;

/**
 * @Description: 验真请求参数包装类
 */
@Data
public class TaxWareCheckRequest {
    /**
     * The digit-length and format rules in these comments are not checked by this class; values
     * are stored as given.
     */
    private String customsPaymentNo;// 海关缴款书发票号，6-16位数字

    private String taxNo;// 海关缴款书税号

    private String bb;//海关缴款书比例单价，6-16位数字

    private String effectiveTaxAmount;//实缴金额-元，至少输入一位整数和小数

    private String dateIssued;//开票日期

    private String taxPeriod;//税款所属期

    private String authUse;//核预警验真使用

    private String debug;
}
