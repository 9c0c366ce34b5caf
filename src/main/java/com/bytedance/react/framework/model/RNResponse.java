/*
 * Plain response holder with a numeric code, a message and an untyped payload.
 */
package com.bytedance.react.framework.model;

import androidx.annotation.Keep;

@Keep
public class RNResponse {
    public int code;
    public String msg;
    public Object data;

}
