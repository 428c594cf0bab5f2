/*
 * Binds the alerter.* properties (on/off switch, webhook URL, secret and text prefix) that both
 * alerter beans read on every alert.
 */
package com.calnelor.evat.common.alerter;

import lombok.Data;
import lombok.ToString;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "alerter")
@Data
@ToString
public class AlerterConfig {
    private boolean enabled;

    private String webhookApi;

    private String secret;

    private String prefix;
}
