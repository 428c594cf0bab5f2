/*
 * Runtime type annotation carrying a message type string, empty by default; its @Component
 * meta-annotation makes annotated classes scan-registered beans, and @Inherited extends it to
 * subclasses.
 */
package com.calnelor.evat.common.constant.consist;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Inherited
@Documented
@Target({ElementType.TYPE})
@Component
@Retention(RetentionPolicy.RUNTIME)
public @interface XReceiveMsgType {
	/**
     * 消息类型
     */
	String value() default "";
}
