/*
 * Stand-in for the JS bridge SDK's context annotation (com.bytedance.sdk.bridge): the parameter
 * takes the call's context (com.bytedance.sdk.bridge.model.d).
 */
package com.bytedance.sdk.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BridgeContext {
}
