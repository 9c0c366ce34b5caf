/*
 * Stand-in for the red badge SDK's push hook (obfuscated com.ss.android.newmedia.redbadge.f),
 * handed to the push SDK's configuration.
 */
package com.ss.android.newmedia.redbadge;

public class f {
}
