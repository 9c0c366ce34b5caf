/*
 * Stand-in for the JS bridge SDK's parameter annotation (com.bytedance.sdk.bridge): the parameter
 * takes the call's value under this name; "__all_params__" takes all of them as a JSONObject.
 */
package com.bytedance.sdk.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BridgeParam {
    String value();
}
