/*
 * Two compile-time boolean constants, both switched off.
 */
package app.config;

public class BuildFlags {
    public static final boolean DEBUG_LOG = false;
    public static final boolean DEBUG_TRACE = false;
}
