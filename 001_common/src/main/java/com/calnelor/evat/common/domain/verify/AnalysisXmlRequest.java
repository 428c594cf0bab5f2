package com.calnelor.evat.common.domain.verify;

import lombok.Data;

/**
 * @Description: 发票xml解析请求对象
 */
@Data
public class AnalysisXmlRequest {
  /**
   * 唯一请求流水号
   */
  private String serialNo;
  /**
   * 租户编码
   */
  private String tenantCode;
  /**
   *   文件base64编码
   */
  private String xmlEncode;
  /**
   *系统标识
   */
  private String systemOrig;
  /**
   * 存储类型，1通知适中心，2 ftp
   */
  private String storageType;


}
