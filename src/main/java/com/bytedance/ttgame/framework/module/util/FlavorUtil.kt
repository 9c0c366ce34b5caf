package com.bytedance.ttgame.framework.module.util

import com.bytedance.ttgame.core.impl.BuildConfig

/**
 * The build's flavor, as the core module's BuildConfig names it: "cn" for the domestic build,
 * "i18n" for the overseas one. Java calls these as FlavorUtilKt.isCnFlavor().
 */
fun isCnFlavor(): Boolean = "cn" == BuildConfig.FLAVOR

fun isI18nFlavor(): Boolean = "i18n" == BuildConfig.FLAVOR
