package com.bytedance.ttgame.channel.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * Answer of the paid-order notice: data.need_re_notify tells whether the notice must be sent again.
 */
class NoticeServerResponse(code: Int?, msg: String?, @field:SerializedName("data")
var data: NoticeData? = null) : BaseResponse(code, msg) {

    class NoticeData {
        @SerializedName("need_re_notify")
        var need_re_notify: Boolean = false
    }
}
