/*
 * Holds the push settings as a read-only snapshot. Callers fill the nested Builder through chained
 * setters, each storing one value and returning the same builder. build() passes that builder to
 * the private constructor, whose init block copies every field across, and all public properties
 * have private setters. The black list is parsed as a JSON array while building and turned back
 * into JSON text on copy; null hosts or strategy become empty strings, while channel id and name
 * stay nullable.
 */
package com.bytedance.ttgame.module.push.api

import android.text.TextUtils
import org.json.JSONArray

class PushConfig private constructor(builder: Builder) {
    var channelId: String? = null
        private set
    var channelName: String? = null
        private set
    var pushAid = 0
        private set
    /**
     * JSON array text taken from the builder; when no valid list was given it is the text of an
     * empty array, "[]".
     */
    var blackList = ""
        private set
    var appLogChannel = ""
        private set
    var appName = ""
        private set //应用标识

    var appOverseaHost = ""
        private set //海外注册域名

    var appDomesticHost = ""
        private set //国内注册域名

    var redBadgeShow = false
        private set // 角标是否展示

    var redMaxShowTime = 0
        private set // 角标显示时间

    var redStrategy = ""
        private set // 角标显示策略

    override fun toString(): String {
        return ("PushConfig("
                + "appLogChannel='" + appLogChannel + '\''
                + ", pushAid=" + pushAid
                + ", channelId=" + channelId
                + ", channelName=" + channelName
                + ", blackList='" + blackList + '\''
                + ", appName='" + appName + '\''
                + ", appOverseaHost='" + appOverseaHost + '\''
                + ",appDomesticHost='" + appDomesticHost + '\''
                + ", redBadgeShow=" + redBadgeShow
                + ", redMaxShowTime=" + redMaxShowTime
                + ", redStrategy='" + redStrategy + '\''
                + ')')
    }

    /**
     * The app name is the only value required up front; every other field keeps its default (0,
     * false, empty or null) unless its setter is called, and a later call to the same setter
     * overwrites the earlier value.
     */
    class Builder(val pushAppName: String) {
        var channelId: String? = null
            private set
        var channelName: String? = null
            private set
        var pushAid = 0
            private set
        var applogChannel = ""
            private set
        var blackList: JSONArray? = JSONArray()
            private set
        var appOverseaHost: String = ""
            private set //海外注册域名
        var appDomesticHost: String = ""
            private set //国内注册域名
        var redBadgeShow = false
            private set // 角标是否展示

        var redMaxShowTime = 0
            private set // 角标显示时间

        var redStrategy = ""
            private set // 角标显示策略



        fun applogChannel(channel: String): Builder {
            this.applogChannel = channel
            return this
        }

        fun pushAid(aid: Int): Builder {
            pushAid = aid
            return this
        }

        fun pushChannelName(name: String?): Builder {
            this.channelName = name
            return this
        }

        fun pushChannelId(id: String?): Builder {
            this.channelId = id
            return this
        }

        /**
         * Null or empty input returns early, and malformed JSON is caught and printed, so in both
         * cases the previous list, empty by default, is kept; for example ["a","b"] yields a
         * two-element array.
         */
        fun awakenBlackList(list: String?): Builder {
            try {
                if (TextUtils.isEmpty(list)) {
                    return this
                }
                blackList = JSONArray(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return this
        }

        fun setAppOverseaHost(host: String?): Builder {
            this.appOverseaHost = host ?: ""
            return this
        }

        fun setAppDomesticHost(host: String?): Builder {
            this.appDomesticHost = host ?: ""
            return this
        }

        fun showRedBadge(show: Boolean): Builder {
            this.redBadgeShow = show
            return this
        }

        fun showRedTime(time: Int): Builder {
            this.redMaxShowTime = time
            return this
        }

        fun setRedBadgeStrategy(strategy: String?): Builder {
            this.redStrategy = strategy ?: ""
            return this
        }

        fun build(): PushConfig {
            return PushConfig(this)
        }
    }

    /**
     * Runs after the property initializers above because it comes later in the class body; placed
     * before them, those defaults would overwrite the copied values.
     */
    init {
        pushAid = builder.pushAid
        appLogChannel = builder.applogChannel
        channelId = builder.channelId
        channelName = builder.channelName
        blackList = builder.blackList.toString()
        appName = builder.pushAppName
        appOverseaHost = builder.appOverseaHost
        appDomesticHost = builder.appDomesticHost
        redBadgeShow = builder.redBadgeShow
        redMaxShowTime = builder.redMaxShowTime
        redStrategy = builder.redStrategy
    }

}
