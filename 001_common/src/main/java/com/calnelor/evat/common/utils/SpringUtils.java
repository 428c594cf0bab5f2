/*
 * Exposes the Spring application context, an embedded value resolver and the web server port
 * through static methods backed by a lazily created singleton. The three values arrive only
 * through the instance setters, so code must call them on getInstance() before the static
 * accessors return anything useful. Until then every accessor degrades quietly: an empty Optional,
 * a new empty map, "", the supplied default or port 0. Property lookup, bean lookup and event
 * publishing all go through getContext().
 */
package com.calnelor.evat.common.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.core.env.EnvironmentCapable;
import org.springframework.util.StringValueResolver;

/**
 * 获取spring相关信息
 */
public final class SpringUtils {
    private static final Logger log = LoggerFactory.getLogger(SpringUtils.class);

    private static volatile SpringUtils instance;

    private ApplicationContext applicationContext;

    private StringValueResolver stringValueResolver;

    private int webServerPort;

    private SpringUtils() {
        // nop.
    }

    public static SpringUtils getInstance() {
        if (instance == null) {
            synchronized (SpringUtils.class) {
                if (instance == null) {
                    instance = new SpringUtils();
                }
            }
        }
        return instance;
    }

    public static Optional<ApplicationContext> getContext() {
        return Optional.ofNullable(getInstance().applicationContext);
    }

    public static <T> Optional<T> getBean(Class<T> requiredType) {

        // With a context present, ApplicationContext.getBean throws when no bean of that type
        // exists, so an empty Optional means only that no context is set.
        return getContext().map(ctx -> ctx.getBean(requiredType));
    }

    public static <T> Map<String, T> getBeansOfType(Class<T> requiredType) {

        // Without a context this returns a new mutable HashMap rather than a shared empty map.
        return getContext().map(ctx -> ctx.getBeansOfType(requiredType)).orElseGet(HashMap::new);
    }

    /**
     * 获取spring name
     */
    public static String getAppName() {
        return getProperty("spring.application.name");
    }

    /**
     * The active profiles joined by ",", or "" without a context.
     */
    public static String getProfiles() {
        return getContext().map(ctx -> String.join(",", ctx.getEnvironment().getActiveProfiles())).orElse("");
    }

    public static int getAppPort() {
        // Stays 0 until setWebServerPort is called.
        return getInstance().webServerPort;
    }

    public static String getProperty(final String key) {
        return getProperty(key, "");
    }

    public static String getProperty(final String key, final String defaultValue) {
        // Without a context this returns "" rather than defaultValue; with one, defaultValue
        // applies only to a missing key.
        return getContext().map(EnvironmentCapable::getEnvironment).map(env -> env.getProperty(key, defaultValue))
                .orElse("");
    }

    public static <T> T getProperty(final String key, final Class<T> targetType) {
        // With a null default, a missing key or an absent context yields null.
        return getProperty(key, targetType, null);
    }

    public static <T> T getProperty(final String key, final Class<T> targetType, final T defaultValue) {
        return getContext().map(EnvironmentCapable::getEnvironment)
                .map(env -> env.getProperty(key, targetType, defaultValue)).orElse(defaultValue);
    }

    public static String resolveStringValue(String strVal) {

        return resolveStringValue(strVal, "");
    }

    public static String resolveStringValue(String strVal, String defaultValue) {

        // Without a resolver the placeholder text is not resolved and defaultValue is returned,
        // which is "" in the one-argument overload.
        return Optional.ofNullable(getInstance().stringValueResolver)
                .map(svr -> svr.resolveStringValue(strVal)).orElse(defaultValue);
    }

    public static void publishEvent(Object event) {

        log.debug("publish payload event - {}", event);
        // Without a context the event is logged but dropped.
        getContext().ifPresent(ctx -> ctx.publishEvent(event));
    }

    public static <T> void publishEvent(Supplier<T> eventSupplier) {
        // The supplier is called even when no context is set, so it should have no side effects
        // that depend on delivery.
        publishEvent(eventSupplier.get());
    }

    public void setApplicationContext(final ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    public void setEmbeddedValueResolver(final StringValueResolver resolver) {
        stringValueResolver = resolver;
    }

    public void setWebServerPort(final int webServerPort) {
        this.webServerPort = webServerPort;
    }

}
