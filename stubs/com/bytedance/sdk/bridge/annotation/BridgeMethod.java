/*
 * Stand-in for the JS bridge SDK's method annotation (com.bytedance.sdk.bridge): marks a method that
 * a page's JavaScript may call by the given name.
 */
package com.bytedance.sdk.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BridgeMethod {
    String value();

    String privilege() default "public";

    /** "SYNC": the method's return value is the answer; "ASYNC": it answers through its context. */
    String sync() default "ASYNC";
}
