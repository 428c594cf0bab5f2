package com.calnelor.evat.common.domain.pdfDiscern;

import com.calnelor.evat.common.domain.file.FileAnalysisResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * One recognition task's state and the invoice read; status 0 or 3 means not finished.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DiscernResult extends FileAnalysisResponse {

    private String taskId;

    private int discernStatus;
}
