/*
 * Sends a receipt back over the Netty messaging client to report whether handling of an incoming
 * sealed message succeeded. It takes the customer number from the injected TCP config and copies
 * the incoming header's message id, request name and user id into a header map. The result message
 * becomes the payload, and the built message goes to the shared MCFactory instance. Send errors
 * are logged, not thrown.
 */
package com.calnelor.evat.common.utils;

import com.calnelor.apollo.client.netty.MCFactory;
import com.calnelor.apollo.msg.SealedMessage;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.constant.consist.SealedRecMessage;
import com.calnelor.evat.common.domain.JsonResult;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * XNetty工具类
 *
 */
@Component
public class XNettyClientUtils {
    private static final Logger log = LoggerFactory.getLogger(XNettyClientUtils.class);

    @Autowired
    private JanusConfig janusConfig;

    /**
     * 发送请求处理结果
     *
     * @param sealedRecMessage
     */
    public void sendReceiptMsg(SealedRecMessage sealedRecMessage, JsonResult jsonResult) {
        // Returns silently when no customer number is set or any input or its header is null, so
        // callers get no sign that nothing was sent.
        if (StringUtils.isBlank(janusConfig.getTcp().getCustomerNo()) || jsonResult == null || sealedRecMessage == null || sealedRecMessage.getHeader() == null) {
            return;
        }

        try {
            SealedRecMessage.Header sealedRecMessageHeader = sealedRecMessage.getHeader();
            Map<String, String> others = new HashMap<>(6);
            others.put("sourceMsgId", sealedRecMessageHeader.getMsgId());
            // Gives the string "true" or "false" from the success flag.
            others.put("zt", jsonResult.isSuccess() + "");
            others.put("payLoadId", sealedRecMessageHeader.getMsgId());
            others.put("sourceRequestName", sealedRecMessageHeader.getRequestName());

            others.put("sourceUserId", sealedRecMessageHeader.getUserId());
            // Builds a one-element JSON array: user id u1 gives ["u1"], addressing the receipt to
            // the original sender.
            String strUsers = "[\"" + sealedRecMessageHeader.getUserId() + "\"]";
            others.put("others_destinations", strUsers);

            SealedMessage.Header header =
                    new SealedMessage.Header(janusConfig.getTcp().getCustomerNo(), "request_receipt", others);
            SealedMessage.Payload payload = new SealedMessage.Payload(jsonResult.getMessage());
            SealedMessage sealedMessage = new SealedMessage(header, payload);

            MCFactory.getInstance().sendMessage(sealedMessage);

            log.debug(" send [{}] receipt netty data , result:{}", sealedRecMessageHeader.getMsgId(), jsonResult.getMessage());
        } catch (Exception e) {
            // Logs only the exception message, without the stack trace.
            log.error("send receipt netty data error={}", e.getMessage());
        }
    }

}
