/*
 * Handles one incoming message type; the result it returns is sent back as the receipt.
 */
package com.calnelor.evat.common.modules.tcp;

import com.calnelor.evat.common.constant.consist.SealedRecMessage;
import com.calnelor.evat.common.domain.JsonResult;

public interface IReceiveMsgServiceHandler {

    JsonResult process(SealedRecMessage sealedRecMessage);

}
