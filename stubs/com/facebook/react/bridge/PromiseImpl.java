/*
 * Stand-in for React Native's PromiseImpl (com.facebook.react.bridge): a promise that hands its value to the JS side's resolve or reject function.
 */
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
    private Callback resolve;
    private Callback reject;

    public PromiseImpl(Callback resolve, Callback reject) {
        this.resolve = resolve;
        this.reject = reject;
    }

    @Override
    public void resolve(Object value) {
        if (resolve != null) {
            resolve.invoke(value);
        }
        resolve = null;
        reject = null;
    }

    @Override
    public void reject(String message) {
        reject("EUNSPECIFIED", message);
    }

    @Override
    public void reject(String code, String message) {
        if (reject != null) {
            WritableMap error = Arguments.createMap();
            error.putString("code", code);
            error.putString("message", message);
            reject.invoke(error);
        }
        resolve = null;
        reject = null;
    }

    /**
     * Uses String.valueOf, so the message carries the throwable's class name; React Native uses
     * the throwable's getMessage().
     */
    @Override
    public void reject(String code, Throwable throwable) {
        reject(code, String.valueOf(throwable));
    }
}
