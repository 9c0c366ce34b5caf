package com.brivania.combine.manager;

/**
 * The player signed in to the combine server (its open id), empty before login.
 */
public class FYCombineUser {
    private static FYCombineUser instance;

    private String openId = "";

    public static synchronized FYCombineUser getInstance() {
        if (instance == null) {
            instance = new FYCombineUser();
        }
        return instance;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
