package com.elderex.nvwa;

public final class Manifest {
  public static final class permission {
    /**
     * Each name is prefixed with com.elderex.nvwa; the mi package has the same keys under its own
     * prefix.
     */
    public static final String C2D_MESSAGE = "com.elderex.nvwa.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.elderex.nvwa.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.elderex.nvwa.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.elderex.nvwa.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.elderex.nvwa.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.elderex.nvwa.permission.PUSH_WRITE_PROVIDER";
  }
}
