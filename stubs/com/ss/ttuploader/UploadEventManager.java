/*
 * Stand-in for the uploader SDK's event log (com.ss.ttuploader.UploadEventManager): the uploaders
 * record one JSON event per finished or failed upload; popAllImageEvents hands them all over and
 * forgets them.
 */
package com.ss.ttuploader;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UploadEventManager {
    public static final UploadEventManager instance = new UploadEventManager();

    private JSONArray imageEvents = new JSONArray();

    private UploadEventManager() {
    }

    synchronized void addImageEvent(JSONObject event) {
        imageEvents.put(event);
    }

    public synchronized JSONArray popAllImageEvents() {
        JSONArray events = imageEvents;
        imageEvents = new JSONArray();
        return events;
    }
}
