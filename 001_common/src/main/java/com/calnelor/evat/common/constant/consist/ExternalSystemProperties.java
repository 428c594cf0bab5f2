package com.calnelor.evat.common.constant.consist;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * External systems the library pushes to, bound from evat.external.*, e.g.
 * evat.external.ariba.tax-information-url and evat.external.ariba.auth ("user:password").
 */
@Configuration
@ConfigurationProperties(prefix = "evat.external")
@Data
public class ExternalSystemProperties {

    private AribaSystemConfig ariba = new AribaSystemConfig();

    @Data
    public static class AribaSystemConfig {
        private String taxInformationUrl;

        private String auth;
    }
}
