/*
 * Builds the default handler factory from every IReceiveMsgServiceHandler bean, keyed by each
 * bean's XReceiveMsgType value. This factory is skipped when the context already defines a
 * ReceiveMsgServiceHandlerFactory.
 */
package com.calnelor.evat.common.modules.tcp;

import com.calnelor.evat.common.constant.consist.XReceiveMsgType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.AopProxyUtils;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.core.annotation.AnnotationUtils;

@Configuration
public class ReceiveMsgServiceHandlerConfiguration {

    private static final Logger log = LoggerFactory.getLogger(ReceiveMsgServiceHandlerConfiguration.class);

    @Bean
    @ConditionalOnMissingBean(ReceiveMsgServiceHandlerFactory.class)
    public ReceiveMsgServiceHandlerFactory receiveMsgServiceHandlerFactory(List<IReceiveMsgServiceHandler> receiveMsgServiceHandlers) {

        Map<String, IReceiveMsgServiceHandler> receiveMsgHandleMap = new HashMap<>();
        // init map data
        receiveMsgServiceHandlers.forEach(h -> {
            // A plain lookup on the bean's class runs first. When it finds no annotation or a
            // blank value, a merged lookup on the class behind any Spring AOP proxy is used
            // instead.
            XReceiveMsgType xReceiveMsgType = AnnotationUtils.findAnnotation(h.getClass(), XReceiveMsgType.class);
            if (xReceiveMsgType == null || StringUtils.isBlank(xReceiveMsgType.value())) {
                xReceiveMsgType = AnnotatedElementUtils.findMergedAnnotation(AopProxyUtils.ultimateTargetClass(h), XReceiveMsgType.class);
            }
            String value = xReceiveMsgType.value();
            log.info("init receiveMsgHandle , name={}, bean={}", value, xReceiveMsgType);

            // Two handlers with the same value overwrite each other, so the later one in the
            // injected list wins.
            receiveMsgHandleMap.put(value, h);
        });
        // The returned factory yields null for a blank name or when no handlers were registered,
        // and GlobalReceiveMsgHandle treats null as no handler.
        return requestName -> {
            if (StringUtils.isBlank(requestName) || receiveMsgHandleMap.size() < 1) {
                return null;
            }
            return receiveMsgHandleMap.get(requestName);
        };
    }

}
