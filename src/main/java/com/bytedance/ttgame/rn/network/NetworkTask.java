/*
 * Declares a cloneable network task contract: callback registration, activity and completion
 * checks, and release.
 */
package com.bytedance.ttgame.rn.network;

public interface NetworkTask<T> extends Cloneable {

    void setCallback(NetworkCallback<T> callback);

    boolean isActive();

    void release();

    boolean isDone();
}
