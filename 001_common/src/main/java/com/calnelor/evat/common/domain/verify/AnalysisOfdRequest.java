package com.calnelor.evat.common.domain.verify;

import lombok.Data;

/**
 * @Description: 发票ofd解析请求对象
 */
@Data
public class AnalysisOfdRequest {
  /**
   * Values for the type and storageType fields; TYPE_ANALYSIS and STORAGE_TYPE are both "1" but
   * belong to different fields.
   */
  public static final String TYPE_ANALYSIS = "1",TYPE_ANALYSIS_VERIFY="2",STORAGE_TYPE="1";//原数发票解析解析
  private String serialNo;//唯一请求号
  private String tenantCode;//租户编码
  private String ofdEncode;//文件base64编码
  private String type;//1ofd原数解析,2ofd解析验证
  private String systemOrig;//系统标识
  private String storageType;//存储类型，1通知适中心，2 ftp


}
