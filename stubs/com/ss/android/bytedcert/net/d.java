/*
 * Stand-in for the face-liveness SDK's check result (com.ss.android.bytedcert.net, obfuscated "d"):
 * c passed, d error code, e message, g error detail, f the result's extra data.
 */
package com.ss.android.bytedcert.net;

import org.json.JSONObject;

public class d {
    public boolean c;
    public int d;
    public String e;
    public JSONObject f;
    public String g;
}
