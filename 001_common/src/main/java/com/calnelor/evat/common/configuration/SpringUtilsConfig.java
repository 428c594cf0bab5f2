/*
 * Passes the host's ApplicationContext and embedded value resolver to the SpringUtils singleton
 * through Spring's Aware callbacks. Spring calls each setter while it initialises this component.
 */
package com.calnelor.evat.common.configuration;

import com.calnelor.evat.common.utils.SpringUtils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.EmbeddedValueResolverAware;
import org.springframework.stereotype.Component;
import org.springframework.util.StringValueResolver;

/**
 * Hands the host's application context and value resolver to SpringUtils when the host starts.
 */
@Component
public class SpringUtilsConfig implements ApplicationContextAware, EmbeddedValueResolverAware {

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        // SpringUtils gets the context through this callback, so SpringUtils has no context from
        // here before this bean is initialised.
        SpringUtils.getInstance().setApplicationContext(applicationContext);
    }

    @Override
    public void setEmbeddedValueResolver(StringValueResolver resolver) {
        // The resolver expands ${...} placeholders against the host's properties. It reaches
        // SpringUtils the same way as the context.
        SpringUtils.getInstance().setEmbeddedValueResolver(resolver);
    }
}
