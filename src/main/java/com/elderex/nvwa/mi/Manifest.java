/*
 * Holds push permission names as string constants, grouped so callers refer to them as
 * Manifest.permission followed by the key name.
 */
package com.elderex.nvwa.mi;

public final class Manifest {
  public static final class permission {
    /**
     * Same keys as com.elderex.nvwa.Manifest, but every name is prefixed with com.elderex.nvwa.mi.
     */
    public static final String C2D_MESSAGE = "com.elderex.nvwa.mi.permission.C2D_MESSAGE";
    /**
     * Unlike the other keys, MESSAGE has a push segment between the package prefix and permission.
     */
    public static final String MESSAGE = "com.elderex.nvwa.mi.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.elderex.nvwa.mi.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.elderex.nvwa.mi.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.elderex.nvwa.mi.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.elderex.nvwa.mi.permission.PUSH_WRITE_PROVIDER";
  }
}
