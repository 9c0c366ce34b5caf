/*
 * A mutable holder with a getter and a setter for each of four fields. Nothing is checked, so any
 * field, params included, stays null until it is set.
 */
package com.bytedance.ttgame.module.rn.api.model;

import java.util.Map;

/** A message a React Native page sends to the game. */
public class UnityMessage {
    private String action;
    private String message;
    private String messageType;
    private Map<String, Object> params;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Keeps the caller's map reference as given, so later changes to that map show through
     * getParams.
     */
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
