/*
 * Holds one row of an input-tax transfer-out list as a serializable data object. Lombok's @Data
 * generates accessors for every field, but the twelve hand-written getters at the end replace the
 * generated ones for the BigDecimal amounts and rates. Those getters return text rounded half-up
 * to two decimal places, or null when the field is null. Lombok still generates the setters, so
 * these values are written as BigDecimal but read back as String. The id is marked for database
 * auto-increment through MyBatis-Plus.
 */
package com.calnelor.evat.common.domain.ngs;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import org.springframework.util.ObjectUtils;

/**
 * 数据接收-进项税转出清单表Dto
 *
 */

@Data
public class TDxNgsInputTaxOutEntityDto implements Serializable {

    /**
     * id 主键
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * uuid 唯一标识
     */
    private String uuid;

    /**
     * 进项税转出类型
     */
    private String inPutTaxOutCategory;

    /**
     * 数据失效标识
     */
    private String invalidateFlag;

    /**
     * 最后一次上传的进项税
     */
    private BigDecimal lastTaxAmount;

    /**
     * 最后一次上传的不含税金额
     */
    private BigDecimal lastAmountWithoutTax;

    /**
     * 货物名称
     */
    private String cargoName;

    /**
     * 外部业务号码
     */
    private String sellerNo;

    /**
     * 孙公司代码（ERP）
     */
    private String xfJvCode;

    /**
     * 供应商单据号码
     */
    private String sellerReceiptNo;

    /**
     * 供应商税号
     */
    private String sellerTaxNo;

    /**
     * 供应商名称
     */
    private String sellerName;

    /**
     * 退税进项税额
     */
    private BigDecimal returnTaxAmount;

    /**
     * 退税不含税金额
     */
    private BigDecimal returnAmountWithoutTax;

    /**
     * 通知单批复时间
     */
    private String noticeApprovalDate;

    /**
     * 纸票开票月份
     */
    private String paperDrawDateMonth;

    /**
     * 税率
     */
    private BigDecimal taxRate;

    /**
     * 原值进项税
     */
    private BigDecimal taxAmount;

    /**
     * 收款人名称
     */
    private String cashierName;

    /**
     * 邮寄通知单标识
     */
    private String mailingNoticeFlag;

    /**
     * 申请日期
     */
    private String applyDate;

    /**
     * 认证号期间
     */
    private String certificatePeriod;

    /**
     * 认证号
     */
    private String certificateNo;

    /**
     * 发票代码
     */
    private String invoiceCode;

    /**
     * 发票税控终端编号
     */
    private String invoiceTerminal;

    /**
     * 纸票开票日期
     */
    private String paperDrawDate;

    /**
     * 开票人名称
     */
    private String invoicerName;

    /**
     * 开票类型
     */
    private String invoicingType;

    /**
     * 原值不含税金额
     */
    private BigDecimal amountWithoutTax;

    /**
     * 原值含税金额
     */
    private BigDecimal amountWithTax;

    /**
     * 领票门店/部门
     */
    private String collectStore;

    /**
     * 申请纳税主体
     */
    private String applyTaxNo;

    /**
     * 红字通知单号
     */
    private String redNotificationNo;

    /**
     * 红字单据处理日期
     */
    private String redNoProcessingDate;

    /**
     * 购方银行账号
     */
    private String purchaserBankAccount;

    /**
     * 购方税号
     */
    private String purchaserTaxNo;

    /**
     * 购方地址电话
     */
    private String purchaserAddrTel;

    /**
     * 复核人姓名
     */
    private String reviewedName;

    /**
     * 发票种类
     */
    private String invoiceType;

    /**
     * 发票号码
     */
    private String invoiceNo;

    /**
     * 单据日期
     */
    private String summonsDate;

    /**
     * 差额税额
     */
    private BigDecimal differenceTaxAmount;

    /**
     * 差额不含税金额
     */
    private BigDecimal differenceAmountWithoutTax;

    /**
     * 备注
     */
    private String remark;

    /**
     * 上报推送状态
     */
    private String reportPushStatus;

    /**
     * 处理月份
     */
    private String handleMonth;

    /**
     * 处理年度
     */
    private String handleYear;

    /**
     * ERP公司代码
     */
    private String jvCode;

    /**
     * 行号
     */
    private String iteam;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 原值税率
     */
    private BigDecimal ngsTaxRate;

    /**
     * 原值税额
     */
    private BigDecimal ngsTaxAmount;

    /**
     * Lombok generates no getter for this field because a method with this name already exists.
     * ObjectUtils.isEmpty is true for a null BigDecimal, so null passes through unchanged. A value
     * such as 12.345 becomes "12.35", and 7 becomes "7.00". setScale returns a new BigDecimal, so
     * the stored field keeps its full precision.
     */
    public String getLastTaxAmount() {
        return ObjectUtils.isEmpty(lastTaxAmount)?null:lastTaxAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    public String getLastAmountWithoutTax() {
        return ObjectUtils.isEmpty(lastAmountWithoutTax)?null:lastAmountWithoutTax.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Refund values follow the same rule. A tiny value such as 0.004 rounds to "0.00" rather than
     * null, so a zero amount and a missing amount still read differently.
     */
    public String getReturnTaxAmount() {
        return ObjectUtils.isEmpty(returnTaxAmount)?null:returnTaxAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    public String getReturnAmountWithoutTax() {
        return ObjectUtils.isEmpty(returnAmountWithoutTax)?null:returnAmountWithoutTax.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * The rate is also cut to two places, so a rate stored as 0.125 reads back as "0.13" and any
     * finer precision is lost in the text.
     */
    public String getTaxRate() {
        return ObjectUtils.isEmpty(taxRate)?null:taxRate.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    public String getTaxAmount() {
        return ObjectUtils.isEmpty(taxAmount)?null:taxAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Each amount is rounded on its own, so the texts need not add up. For example, if the amount
     * with tax is stored as 10.004 + 1.304 = 11.308, the getters give "10.00", "1.30" and "11.31".
     */
    public String getAmountWithoutTax() {
        return ObjectUtils.isEmpty(amountWithoutTax)?null:amountWithoutTax.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    public String getAmountWithTax() {
        return ObjectUtils.isEmpty(amountWithTax)?null:amountWithTax.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Half-up rounds away from zero, so a negative difference such as -1.005 reads as "-1.01"
     * rather than "-1.00".
     */
    public String getDifferenceTaxAmount() {
        return ObjectUtils.isEmpty(differenceTaxAmount)?null:differenceTaxAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    public String getDifferenceAmountWithoutTax() {
        return ObjectUtils.isEmpty(differenceAmountWithoutTax)?null:differenceAmountWithoutTax.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * These values sit beside taxRate and taxAmount and are formatted the same way. A null result
     * here means only that this field itself was never set.
     */
    public String getNgsTaxRate() {
        return ObjectUtils.isEmpty(ngsTaxRate)?null:ngsTaxRate.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    public String getNgsTaxAmount() {
        return ObjectUtils.isEmpty(ngsTaxAmount)?null:ngsTaxAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }
}
