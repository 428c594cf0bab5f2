/*
 * Maps one t_invoice_tax_mapping row through MyBatis-Plus, pairing a goods tax number with an
 * invoice type; Lombok @Data generates accessors.
 */
package com.calnelor.evat.common.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@TableName("t_invoice_tax_mapping")
@Data
public class TInvoiceTaxMappingEntity {

  private Integer id;
  private String goodsTaxNo;
  private String invoiceType;
  private String lastUpdateBy;
  private Date createdDate;
  private Date lastUpdateDate;
}
