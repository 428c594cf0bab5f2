/*
 * Adapts the socket client's listener callback to GlobalReceiveMsgHandle. Each message is wrapped
 * in a log trace id that is set before handling and removed in a finally block, so a pooled thread
 * never carries a stale id into the next message.
 */
package com.calnelor.evat.common.modules.tcp;

import com.calnelor.apollo.client.netty.IMessageListener;
import com.calnelor.apollo.msg.SealedMessage;
import com.calnelor.apollo.utils.JacksonUtil;

import java.util.concurrent.ThreadLocalRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class ReceiveMsgListener implements IMessageListener {

    private static final Logger log = LoggerFactory.getLogger(ReceiveMsgListener.class);

    private GlobalReceiveMsgHandle globalReceiveMsgHandle;

    public ReceiveMsgListener(GlobalReceiveMsgHandle globalReceiveMsgHandle) {
        this.globalReceiveMsgHandle = globalReceiveMsgHandle;
    }

    protected void onReceiveBefore() {
        // init log track id
        MDC.put("traceId", System.currentTimeMillis() + "" + ThreadLocalRandom.current().nextInt(0, 10000));
    }

    protected void onReceiveAfter() {
        // clear log track
        MDC.remove("traceId");
    }

    @Override
    public boolean onMessage(SealedMessage sealedMessage) {
        try {
            onReceiveBefore();
            if (sealedMessage == null || sealedMessage.getHeader() == null || sealedMessage.getPayload() == null) {
                log.info("receive netty data, but the parameter is empty.  {}", JacksonUtil.getInstance().toJson(sealedMessage));
                return false;
            }
            // handler receive data
            globalReceiveMsgHandle.onReceive(sealedMessage);
            // True only means onReceive did not throw, so messages it drops for lack of a handler
            // still count as handled.
            return true;
        } catch (Exception e) {
            log.error("onMessage error={}", sealedMessage, e);
            return false;
        } finally {
            onReceiveAfter();
        }
    }
}
