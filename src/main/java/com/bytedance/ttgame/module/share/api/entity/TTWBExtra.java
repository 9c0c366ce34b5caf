/*
 * Plain holder of three Weibo strings, each null until its setter is called; there are no checks
 * or defaults, so callers set only the fields they need.
 */
package com.bytedance.ttgame.module.share.api.entity;

/**
 * Weibo super group of a post: its name, section and extra parameter.
 */
public class TTWBExtra {
    private String sgName;
    private String secName;
    private String sgExtParam;

    public String getSgName() {
        return sgName;
    }

    public void setSgName(String sgName) {
        this.sgName = sgName;
    }

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public String getSgExtParam() {
        return sgExtParam;
    }

    public void setSgExtParam(String sgExtParam) {
        this.sgExtParam = sgExtParam;
    }
}
