/*
 * A pay response whose "data" field is deserialized into Data, inheriting the code, the message
 * and the success check from BaseResponse.
 */
package com.bytedance.ttgame.channel.pay.entity

import com.bytedance.ttgame.rocketapi.pay.Data
import com.google.gson.annotations.SerializedName

class RocketGoodsResponse(code: Int?, msg: String?, @field:SerializedName("data")
var rocketGoods: Data? = null) : BaseResponse(code, msg) {

    override fun toString(): String {
        return "RocketGoods(code=$code, msg=$msg, rocketGoods=$rocketGoods)"
    }
}
