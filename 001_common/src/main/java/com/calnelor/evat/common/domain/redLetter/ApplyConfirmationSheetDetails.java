package com.calnelor.evat.common.domain.redLetter;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A detail line of a red-letter confirmation sheet.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ApplyConfirmationSheetDetails extends ApplyConfirmationSheetQueryDetails {
}
