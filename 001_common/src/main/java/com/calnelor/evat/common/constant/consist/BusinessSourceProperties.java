/*
 * Maps business source codes to flow types from configuration under the evat.internal.common
 * prefix.
 */
package com.calnelor.evat.common.constant.consist;

import com.calnelor.evat.common.constant.enums.BusinessSourceEnum;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "evat.internal.common")
@Data
public class BusinessSourceProperties {

    /**
     * Starts empty, so with nothing configured every lookup returns null.
     */
    private Map<String, String> businessSourceMap = new HashMap<>();

    public String getFlowTypeByBusinessSource(BusinessSourceEnum businessSourceEnum){
        // Null when the code has no entry.
        return businessSourceMap.get(businessSourceEnum.getCode());
    }

}
