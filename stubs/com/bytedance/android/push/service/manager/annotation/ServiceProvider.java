/*
 * Stand-in for the push service manager's annotation
 * (com.bytedance.android.push.service.manager.annotation.ServiceProvider) that marks a service
 * implementation the push SDK loads.
 */
package com.bytedance.android.push.service.manager.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
}
