/*
 * The gateway's reply to applying for or operating a red-letter confirmation sheet. Its result is
 * a Result that adds nothing to ApplyConfirmationSheetResult.
 */
package com.calnelor.evat.common.domain.redLetter;

import com.calnelor.evat.common.domain.JanusResponse;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The gateway's answer to a red-letter confirmation sheet apply or operate.
 */
@Getter
@Setter
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class ConfirmationSheetResponse extends JanusResponse<ConfirmationSheetResponse.Result> {

    /**
     * Declares no fields or accessors of its own. It only has toString and equals that include the
     * parent's fields.
     */
    @ToString(callSuper = true)
    @EqualsAndHashCode(callSuper = true)
    public static class Result extends ApplyConfirmationSheetResult {
    }
}
