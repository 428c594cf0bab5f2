/*
 * Dispatches a received socket message to the handler registered for its request name and sends
 * back a receipt carrying that handler's result. onReceive copies the library message's header and
 * payload into the module's own SealedRecMessage types. It then picks a handler by the header's
 * request name and passes the copied message to it. A message with no header or payload, a blank
 * request name, no matching handler or a null payload object is logged and dropped, and no receipt
 * is sent.
 */
package com.calnelor.evat.common.modules.tcp;

import com.calnelor.apollo.msg.SealedMessage;
import com.calnelor.apollo.utils.JacksonUtil;
import com.calnelor.evat.common.constant.consist.SealedRecMessage;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.utils.XNettyClientUtils;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cglib.beans.BeanCopier;
import org.springframework.stereotype.Component;

@Component
public class GlobalReceiveMsgHandle {

    private static final Logger log = LoggerFactory.getLogger(GlobalReceiveMsgHandle.class);

    @Autowired
    private XNettyClientUtils xNettyClientUtils;
    @Autowired
    private ReceiveMsgServiceHandlerFactory receiveMsgServiceHandlerFactory;

    private ConcurrentMap<String, IReceiveMsgServiceHandler> serviceHandlerMap = new ConcurrentHashMap<>();


    public void onReceive(SealedMessage sealedMessage) throws Exception {
        if (sealedMessage == null || sealedMessage.getHeader() == null || sealedMessage.getPayload() == null) {
            log.info("receive netty data, but the parameter is empty.");
            return;
        }
        log.info("receive netty data, data={}", JacksonUtil.getInstance().toJson(sealedMessage));
        SealedRecMessage.Header header = new SealedRecMessage.Header();
        SealedRecMessage.Payload payload = new SealedRecMessage.Payload();
        // BeanCopier without a converter copies only properties whose names and types match, so
        // any field that differs in name or type between the two header or payload classes stays
        // unset.
        BeanCopier headerBeanCopier = BeanCopier.create(SealedMessage.Header.class, SealedRecMessage.Header.class, false);
        BeanCopier payloadBeanCopier = BeanCopier.create(SealedMessage.Payload.class, SealedRecMessage.Payload.class, false);
        headerBeanCopier.copy(sealedMessage.getHeader(), header, null);
        payloadBeanCopier.copy(sealedMessage.getPayload(), payload, null);
        SealedRecMessage sealedRecMessage = new SealedRecMessage(header, payload);
        String requestName = header.getRequestName();
        Object obj = sealedMessage.getPayload().getObj();
        // The local map is consulted first, and the factory is asked only when the map has no
        // entry for the name.
        IReceiveMsgServiceHandler receiveMsgServiceHandler = serviceHandlerMap.get(requestName);
        if (receiveMsgServiceHandler == null) {
            receiveMsgServiceHandler = receiveMsgServiceHandlerFactory.getHandleBean(requestName);
        }

        // The payload object is checked on the original message, not on the copy.
        if (StringUtils.isBlank(requestName) || receiveMsgServiceHandler == null || Objects.isNull(obj)) {
            log.info("receive [{}] netty data , but handle[{}] or data empty", requestName, receiveMsgServiceHandler);
            return;
        }

        JsonResult jsonResult = receiveMsgServiceHandler.process(sealedRecMessage);

        // 回执
        xNettyClientUtils.sendReceiptMsg(sealedRecMessage, jsonResult);
    }

}
