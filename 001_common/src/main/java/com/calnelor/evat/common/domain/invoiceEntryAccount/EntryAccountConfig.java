/*
 * Spring configuration bean that injects four internal host and URL settings from application
 * properties, with Lombok generating the accessors; a placeholder with no value stops the
 * application from starting.
 */
package com.calnelor.evat.common.domain.invoiceEntryAccount;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
@Data
public class EntryAccountConfig {

    @Value("${evat.internal.enhance.host}")
    private String enhanceHost;

    @Value("${evat.internal.enhance.entryAccountUrl}")
    private String enhanceEntryAccountUrl;

    @Value("${evat.internal.web.host}")
    private String webHost;

    @Value("${evat.internal.api.host}")
    private String apiHost;
}
