package com.calnelor.evat.common.modules.tcp;

import com.calnelor.apollo.client.netty.MCFactory;
import com.calnelor.evat.common.constant.consist.JanusConfig;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * When evat.calnelor.janus.tcp.open is true, connects the message client to tcp.host/port with a
 * ReceiveMsgListener once the host has started. A center that cannot be reached is logged and the
 * host runs on.
 */
@Component
public class ReceiveMsgClientStarter {

    private static final Logger log = LoggerFactory.getLogger(ReceiveMsgClientStarter.class);

    @Autowired
    private JanusConfig janusConfig;

    @Autowired
    private GlobalReceiveMsgHandle globalReceiveMsgHandle;

    @EventListener(ApplicationReadyEvent.class)
    public void connect() {
        JanusConfig.JanusTcpConfig tcp = janusConfig.getTcp();
        if (!tcp.isOpen()) {
            return;
        }
        try {
            MCFactory.getInstance().connect(tcp.getHost(), tcp.getPort(), new ReceiveMsgListener(globalReceiveMsgHandle));
            log.info("message center connected, {}:{} as {}", tcp.getHost(), tcp.getPort(), tcp.getCustomerNo());
        } catch (Exception e) {
            log.error("message center {}:{} not reachable: {}", tcp.getHost(), tcp.getPort(), e.getMessage());
        }
    }

    @PreDestroy
    public void close() {
        MCFactory.getInstance().close();
    }
}
