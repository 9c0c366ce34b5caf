package com.bytedance.ttgame.module.cloud.api;

/**
 * How the last cloud config load of a source went: not asked yet, answered from the local copy
 * only (no device id yet), or sent to the server.
 */
public enum RequestState {
    NOT_REQUEST,
    REQUEST_DB,
    REQUEST_SERVER
}
