package com.calnelor.evat.common.domain.pdfDiscern;

import lombok.Data;

/**
 * A PDF recognition request: the file (Base64, gzipped before sending) and its task settings.
 */
@Data
public class DiscernRequest {

    private String serialNo;

    private String customerNo;

    private String file;

    private String title;

    private String group;

    private String scene;

    private String callbackUrl;

    private String fileSuffix;
}
