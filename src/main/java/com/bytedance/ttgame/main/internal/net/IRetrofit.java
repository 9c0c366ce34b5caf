package com.bytedance.ttgame.main.internal.net;

/**
 * A client for one base URL: create(api) gives the annotated API interface's calls.
 */
public interface IRetrofit {
    <T> T create(Class<T> service);
}
