/*
 * Holds the voice messaging settings as an immutable value built through a nested Builder. The
 * Builder starts from defaults of 30 days expiry and the default play mode. Each setter stores its
 * values and returns the same builder for chaining, and build copies the fields into a new config
 * through the private constructor. A second Builder constructor seeds a builder from an existing
 * config, so a changed copy can be made without touching the original.
 */
package com.bytedance.ttgame.module.voice.api;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class VoiceMessageConfig {

    /**
     * 音频存储文件路径 非必填
     */
    private final String mVoiceStorePath;
    /**
     * 存储文件过期时间 默认30天
     */
    private final long mExpireTime;

    /**
     * 配合过期时间使用 默认为DAYS
     */
    private final TimeUnit mUnit;

    /**
     * 播放模式
     */
    private final int mPlayMode;
    /**
     * 播放---录音回调
     */
    private final IPlayVoiceListener mPlayVoiceListener;
    /**
     * The record and fetch callbacks, like the play callback, are stored by reference and are null
     * when the builder never set them.
     */
    private final IRecordVoiceListener mRecordVoiceListener;
    private final IFetchVoiceListener mFetchVoiceListener;

    /**
     * Concatenates every field. Listeners appear through their own toString, and a null path or
     * listener prints as null.
     */
    @Override
    @NotNull
    public String toString() {
        return "VoiceMessageConfig{" +
                "mVoiceStorePath='" + mVoiceStorePath + '\'' +
                ", mExpireTime=" + mExpireTime +
                ", mUnit=" + mUnit +
                ", mPlayMode=" + mPlayMode +
                ", mPlayVoiceListener=" + mPlayVoiceListener +
                ", mRecordVoiceListener=" + mRecordVoiceListener +
                ", mFetchVoiceListener=" + mFetchVoiceListener +
                '}';
    }

    /**
     * The constructor is private, so build() is the only way to get an instance. Each field is
     * copied once here, so later setter calls on the same builder do not change a config that was
     * already built.
     */
    private VoiceMessageConfig(Builder builder) {
        this.mVoiceStorePath = builder.voiceStorePath;
        this.mExpireTime = builder.expireTime;
        this.mUnit = builder.unit;
        this.mPlayMode = builder.playMode;
        this.mPlayVoiceListener = builder.playListener;
        this.mRecordVoiceListener = builder.recordListener;
        this.mFetchVoiceListener = builder.fetchListener;
    }

    public String getVoiceStorePath() {
        return mVoiceStorePath;
    }

    public long getExpireTime() {
        return mExpireTime;
    }

    public TimeUnit getUnit() {
        return mUnit;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public IPlayVoiceListener getPlayVoiceListener() {
        return mPlayVoiceListener;
    }

    public IRecordVoiceListener getRecordVoiceListener() {
        return mRecordVoiceListener;
    }

    public IFetchVoiceListener getFetchVoiceListener() {
        return mFetchVoiceListener;
    }

    /**
     * 播放模式
     */
    public static final int PLAY_MODE_DEFAULT = 0;
    /**
     * setPlayMode accepts any int, so these two values are conventions rather than a checked
     * range.
     */
    public static final int PLAY_MODE_SPEAKERPHONE = 1;

    public static class Builder {
        String voiceStorePath;
        /**
         * These defaults apply only when the matching setter is not called. For example, new
         * Builder().build() yields expiry 30 with unit DAYS, play mode 0, and a null path and null
         * listeners.
         */
        long expireTime = 30;
        TimeUnit unit = TimeUnit.DAYS;
        int playMode = PLAY_MODE_DEFAULT;
        IRecordVoiceListener recordListener;
        IPlayVoiceListener playListener;
        IFetchVoiceListener fetchListener;
        String token;

        public Builder() {
        }

        /**
         * Copies all seven config values into the builder. If one field is then changed and build
         * is called, the new config differs from the source only in that field.
         */
        public Builder(VoiceMessageConfig config) {
            this.voiceStorePath = config.getVoiceStorePath();
            this.expireTime = config.getExpireTime();
            this.unit = config.getUnit();
            this.playMode = config.getPlayMode();
            this.recordListener = config.getRecordVoiceListener();
            this.playListener = config.getPlayVoiceListener();
            this.fetchListener = config.getFetchVoiceListener();
        }

        /**
         * 设置Token
         *
         * @param token
         */
        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        /**
         * 配置音频存储文件路径
         *
         * @param voiceStorePath 音频存储文件路径
         */
        public Builder setVoiceStorePath(String voiceStorePath) {
            this.voiceStorePath = voiceStorePath;
            return this;
        }

        /**
         * 配置音频过期时间
         *
         * @param expireTime 配置的数值，用于指定过期时间的持续时长
         * @param unit       配置的数值单位
         */
        public Builder setExpireTime(long expireTime, TimeUnit unit) {
            // The value and unit are stored together so the duration is read as a pair, for
            // example 12 with TimeUnit.HOURS. Neither is checked, so a null unit or a negative
            // value reaches the config unchanged.
            this.expireTime = expireTime;
            this.unit = unit;
            return this;
        }

        /**
         * 配置播放模式
         *
         * @param playMode 播放模式
         */
        public Builder setPlayMode(int playMode) {
            this.playMode = playMode;
            return this;
        }

        /**
         * 配置播放模块的回调接口
         *
         * @param listener 需处理的回调
         */
        public Builder setPlayVoiceListener(IPlayVoiceListener listener) {
            this.playListener = listener;
            return this;
        }

        public Builder setRecordVoiceListener(IRecordVoiceListener listener) {
            this.recordListener = listener;
            return this;
        }

        public Builder setFetchVoiceListener(IFetchVoiceListener listener) {
            this.fetchListener = listener;
            return this;
        }

        /**
         * Each call creates a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public VoiceMessageConfig build() {
            return new VoiceMessageConfig(this);
        }
    }

}
