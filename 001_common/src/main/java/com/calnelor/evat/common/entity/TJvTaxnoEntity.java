/*
 * Maps one t_jv_taxno row through MyBatis-Plus, holding a subsidiary's code, name, tax number,
 * address, phone and bank details; Lombok @Data generates getters, setters, equals and hashCode.
 */
package com.calnelor.evat.common.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;

/**
 * 子公司
 */
@TableName("t_jv_taxno")
@Data
public class TJvTaxnoEntity implements Serializable {

  /**
   * Fixed serialization version, so serialized instances stay readable while the field layout
   * stays compatible.
   */
  private static final long serialVersionUID = 1L;

  /**
   * 主键ID
   */
  private Long id;
  /**
   * 子公司代码
   */
  private String subsidiaryNo;
  /**
   * 子公司名称
   */
  private String subsidiaryName;
  /**
   * 子公司税号
   */
  private String taxationNo;
  /**
   * 子公司地址
   */
  private String subsidiaryAddress;
  /**
   * 子公司电话
   */
  private String subsidiaryPhno;
  /**
   * 子公司开户行
   */
  private String bankOfDeposit;
  /**
   * 子公司账号
   */
  private String bankAccount;
  /**
   * 创建时间
   */
  private String createTime;
  /**
   * 更新时间
   */
  private String updateTime;
}
