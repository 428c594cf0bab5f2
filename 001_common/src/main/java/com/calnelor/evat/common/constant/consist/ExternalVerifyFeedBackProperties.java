/*
 * Spring binds the evat.external properties into a map, and a feedback enum's path code selects
 * the configured feedback path from that map.
 */
package com.calnelor.evat.common.constant.consist;

import com.calnelor.evat.common.constant.enums.VerifyFeedBackEnum;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

// CHECKSTYLE:OFF
@Configuration
@ConfigurationProperties(prefix = "evat.external")
@Data
public class ExternalVerifyFeedBackProperties {
  private Map<String, String> verifyFeedBackMap = new HashMap<>();

  /**
   * 根据反馈枚举的pathCode获取配置的反馈路径
   */
  public String getFlowTypeByBusinessSource(VerifyFeedBackEnum verifyFeedBackEnum) {
    // Returns null when no property exists for this path code.
    return verifyFeedBackMap.get(verifyFeedBackEnum.getPathCode());
  }
}
// CHECKSTYLE:ON
