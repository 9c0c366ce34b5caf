package com.bytedance.react.framework.web;

import com.bytedance.geckox.net.c;

/** Gives the Gecko client its network module (the host app's). */
public interface GeckoNetInterface {
    c getNetWorkModule();
}
