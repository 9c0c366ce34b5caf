package com.bytedance.ttgame.module.rn.api.model;

/** An activity's notify (red dot) data as the game gets it. */
public class NotifyData {
    public String id;
    public Notify notify = new Notify();

    public static class Notify {
        public String custom;
        public int type;
        public int count;
    }
}
