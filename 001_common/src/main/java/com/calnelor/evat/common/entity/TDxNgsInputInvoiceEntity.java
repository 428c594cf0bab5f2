/*
 * Maps one row of table t_dx_ngs_input_invoice for MyBatis-Plus: an input invoice with its tax
 * period, company and JV codes, vendor, tax and amount figures, voucher numbers and scan details.
 * Lombok generates the accessors, equality and text form, so the class holds only field
 * declarations.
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
 * Equality and hash code compare every declared field, including id, createTime and updateTime, so
 * two loads of the same row differ once either timestamp changes; because callSuper is false,
 * nothing from Object takes part.
 */
@Data
@TableName("t_dx_ngs_input_invoice")
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class TDxNgsInputInvoiceEntity implements Serializable {

    /**
     * Fixed at 1 so serialized instances stay readable after fields are added; changing it makes
     * older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this auto-increment key, so it stays null on a new entity until
     * MyBatis-Plus writes the generated key back after insert.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * 税期
     */
    private String taxPeriod;

    /**
     * 公司代码
     */
    private String companyCode;

    /**
     * JV代码
     */
    private String jvCode;

    /**
     * 发票代码
     */
    private String invoiceCode;

    /**
     * 发票号码
     */
    private String invoiceNo;

    /**
     * 扫描时间
     */
    private Date scanTime;

    /**
     * 供应商编码
     */
    private String venderid;

    /**
     * 供应商名称
     */
    private String vendername;

    /**
     * 成本中心
     */
    private String costCenter;

    /**
     * 税额
     */
    private BigDecimal taxAmount;

    /**
     * 税率
     */
    private BigDecimal taxRate;

    /**
     * 税码
     */
    private String taxCode;

    /**
     * 含税金额
     */
    private BigDecimal amountWithTax;

    /**
     * 不含税金额
     */
    private BigDecimal amountWithoutTax;

    /**
     * 凭证号
     */
    private String voucherNo;

    /**
     * 出单日期
     */
    private String paperDrewDate;

    /**
     * 发票号码（结算）
     */
    private String newInvoiceNo;

    /**
     * 备注
     */
    private String remark;

    /**
     * 发票新旧
     */
    private String invoiceAge;

    /**
     * 费用类型
     */
    private String businessType;

    /**
     * 扫描员
     */
    private String scanUser;

    /**
     * 不动产标识
     */
    private String isImmovables;

    /**
     * 发票大类
     */
    private String largeCategory;

    /**
     * 发票类型
     */
    private String invoiceType;

    /**
     * 唯一标识-uuid
     */
    private String uuid;

    /**
     * 购方税号
     */
    private String gfTaxNo;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 经手人
     */
    private String handoverPerson;

    /**
     * 费用科目
     */
    private String expenseSubject;

    /**
     * 金额，“进项发票”中的金额
     */
    private BigDecimal inputOutAmount;

    /**
     * 进销凭证
     */
    private String inputOutputVoucher;

    /**
     * ede进项凭证中的金额
     */
    private BigDecimal kdkInputTaxAmount;
}
