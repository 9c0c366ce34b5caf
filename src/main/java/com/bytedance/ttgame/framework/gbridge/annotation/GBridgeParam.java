package com.bytedance.ttgame.framework.gbridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the key of the call's JSON parameters that a method parameter takes. A bare annotation on a
 * GBridgeContext parameter takes the call's context instead. A parameter that is not optional must
 * be present; an optional one left out gets null, 0 or false.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface GBridgeParam {
    String value() default "";

    boolean optional() default false;
}
