/*
 * Request body for querying red-letter confirmation sheets, carrying caller fields and a list of
 * red-letter entries; Lombok @Data generates its accessors.
 */
package com.calnelor.evat.common.domain.redLetter;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ApplyConfirmationSheetQuery implements Serializable {

    private String systemOrig;
    private String issuer;
    /**
     * Lombok adds no null checks, so this list may be null or empty.
     */
    private List<ApplyConfirmationSheetQueryRedLetter> redLetters;
    private String accountType;
    private String retryFlag;

}
