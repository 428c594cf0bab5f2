/*
 * Maps one row of the t_dx_ngs_output_invoice table to a plain Java object for MyBatis-Plus. The
 * row holds a sales invoice's code and number, buyer and seller details, money amounts and tax
 * rate, print and report status, abandon marking and create and update times. Lombok generates the
 * getters, setters, equals, hashCode and toString at compile time, so the class body declares only
 * fields. equals and hashCode compare only this class's fields and leave out the superclass, while
 * toString also prints the superclass part. Amounts and the tax rate use BigDecimal so decimal
 * values keep their exact scale. Implementing Serializable lets instances go through standard Java
 * serialization.
 */
package com.calnelor.evat.common.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 销项发票
 * </p>
 */
@TableName("t_dx_ngs_output_invoice")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class TDxNgsOutputInvoiceEntity implements Serializable {

    /**
     * IdType.AUTO leaves key generation to the database's auto-increment column, and MyBatis-Plus
     * reads the generated value back into this field after an insert.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    /**
     * 归属月份
     */
    private String belongingMonth;
    /**
     * 上报失败标识
     */
    private String reportSubmitLog;
    /**
     * 上报目的端接收状态
     */
    private String reportSubmitStatus;
    /**
     * 备注
     */
    private String remark;
    /**
     * 打印状态
     */
    private String printStatus;
    /**
     * 发票代码
     */
    private String invoiceCode;
    /**
     * 发票号码
     */
    private String invoiceNo;
    /**
     * 发票类型
     */
    private String invoiceType;
    /**
     * 校验人
     */
    private String checkerName;
    /**
     * 地址电话
     */
    private String purchaserAddrTel;
    /**
     * 购方名称
     */
    private String purchaserName;
    /**
     * 购方税号
     */
    private String purchaserTaxNo;
    /**
     * 购方开户银行和账号
     */
    private String purchaserBankAccount;
    /**
     * 不含税金额
     */
    private BigDecimal amountWithoutTax;
    /**
     * 税额
     */
    private BigDecimal taxAmount;
    /**
     * 含税金额
     */
    private BigDecimal amountWithTax;
    /**
     * 机器编号
     */
    private String machineCode;
    /**
     * 开票人
     */
    private String invoicerName;
    /**
     * 开票日期
     */
    private String paperDrawDate;
    /**
     * 开票终端
     */
    private String invoiceTerminal;
    /**
     * 清单标志
     */
    private String inventoryFlag;
    /**
     * 税目
     */
    private String taxItem;
    /**
     * 收款人
     */
    private String cashierName;
    /**
     * 税率
     */
    private BigDecimal taxRate;
    /**
     * 单据内码
     */
    private String salesSocumentNumber;
    /**
     * 商品名称
     */
    private String itemName;
    /**
     * 抛弃标识
     */
    private String abandonFlag;
    /**
     * 抛弃日期
     */
    private Date abandonTime;
    /**
     * 销方名称
     */
    private String sellerName;
    /**
     * 销方税号
     */
    private String sellerTaxNo;
    /**
     * 商品税号
     */
    private String goodsTaxNo;
    /**
     * 是否红票
     */
    private String redFlag;
    /**
     * 门店编码
     */
    private String storeNo;
    /**
     * 当前清单成为一张发票的数量
     */
    private Integer invoiceSize;
    /**
     * 商品业务类型
     */
    private String iteamBusinessType;
    /**
     * 发票来源
     */
    private String invoiceSourse;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 发票分组号
     */
    private String groupRow;


}
