/*
 * Holds the app key and the tax bill feedback, tax bill query and invoice receipt URLs bound from
 * evat.external.bms properties.
 */
package com.calnelor.evat.common.domain.bms;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

// CHECKSTYLE:OFF
@Configuration
@ConfigurationProperties(prefix = "evat.external.bms")
@Data
public class BmsFeedbackConfig {
  private String appKey;
  private String bmsTaxBillFeedbackUrl;
  private String bmsQueryTaxBillUrl;
  private String bmsInvoiceReceiptUrl;
}
// CHECKSTYLE:ON
