package com.bytedance.ttgame.library.boot_manager

import kotlin.reflect.KClass

/**
 * Names the boot task of a service class; BootManager loads it with the service.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BootTaskType(val value: KClass<out BootTask>)
