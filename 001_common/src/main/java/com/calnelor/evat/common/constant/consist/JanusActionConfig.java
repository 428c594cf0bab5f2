/*
 * Holds Janus HTTP action strings that Spring Boot binds from configuration under the class's
 * prefix, using the setters Lombok's @Data generates, so other beans can inject this component and
 * read each value through its getter; any key missing from configuration leaves its field null.
 */
package com.calnelor.evat.common.constant.consist;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Janus HTTP action settings bound from the "evat.calnelor.janus.http.action" properties.
 */
@Component
@EnableConfigurationProperties(JanusActionConfig.class)
@ConfigurationProperties(prefix = "evat.calnelor.janus.http.action")
@Data
public class JanusActionConfig {

    /**
     * Relaxed binding maps a key such as red-confirmation-apply onto this camel-case field.
     */
    private String redConfirmationApply;

    private String redConfirmationOperate;

    private String verification;

    private String verificationXml;

    private String ofdDiscern;

    private String discern;

    private String discernQuery;

    private String discernCallbackUrl;

    private String taxwareCheckAction;

    private String taxwareCheckResultAction;

    private String entryAccountAction;

    /**
     * The key must follow this exact spelling, as entry-account-resule-action, or the field stays
     * null.
     */
    private String entryAccountResuleAction;

    private String invoiceAuthAction;

    private String ncpUseInvoiceQuery;

    private String ncpUseInvoiceResult;

    private String ncpKcInvoiceQuery;

    private String ncpKcInvoiceResult;

    private String nationalTaxEntry;

    private String nationalTaxEntryTask;

    private String janusHtml2Pdf;

    private String dingdingAlert;

    private String companyLoginStatusBatchAction;

    private String ossFileDownload;

    /**
     * Ext3 to ext5 bind like the others, from ext3, ext4 and ext5.
     */
    private String ext3;

    private String ext4;

    private String ext5;
}
