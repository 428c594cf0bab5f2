/*
 * Handles incoming messages whose request name matches its annotation value. It accepts a message
 * only when the header carries a non-empty others map, returning an ok result with an empty
 * message in that case and an error result otherwise.
 */
package com.calnelor.evat.common.modules.tcp;

import com.calnelor.apollo.utils.JacksonUtil;
import com.calnelor.evat.common.constant.consist.SealedRecMessage;
import com.calnelor.evat.common.constant.consist.XReceiveMsgType;
import com.calnelor.evat.common.domain.JsonResult;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XReceiveMsgType("invosult")
public class DefaultListener extends BaseReceiveMsgServiceHandle {

    private static final Logger log = LoggerFactory.getLogger(DefaultListener.class);

    @Override
    public JsonResult process(SealedRecMessage sealedRecMessage) {
        Map<String, String> othersMap = sealedRecMessage.getHeader().getOthers();
        if (othersMap == null || othersMap.size() < 1) {
            log.info("others empty . others={}", JacksonUtil.getInstance().toJson(othersMap));
            return JsonResult.error("others empty");
        }

        return JsonResult.ok("");
    }

}
