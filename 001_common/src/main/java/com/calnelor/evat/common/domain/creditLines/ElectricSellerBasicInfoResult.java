package com.calnelor.evat.common.domain.creditLines;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @description 开票方基础信息返回对象
 */
@Data
public class ElectricSellerBasicInfoResult implements Serializable {

    // 开票类型
    private String issueType;

    // 开票方税号
    private String taxNo;

    // 历史总授信额度
    private BigDecimal creditLines;

    // 已用授信额度
    private BigDecimal balanceCreditLines;

}
