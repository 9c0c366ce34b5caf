/*
 * Stand-in for the crash SDK's script stack hook (com.bytedance.crash.IScriptCallback, obfuscated
 * member "a"): the game's script stack as JSON text, added to Java crash reports.
 */
package com.bytedance.crash;

public interface IScriptCallback {
    String a();
}
