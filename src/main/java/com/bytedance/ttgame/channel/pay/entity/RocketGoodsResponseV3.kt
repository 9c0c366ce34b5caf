/*
 * A pay response that keeps its "data" field as a raw string, with the same code and success
 * handling as BaseResponse.
 */
package com.bytedance.ttgame.channel.pay.entity

import com.google.gson.annotations.SerializedName

class RocketGoodsResponseV3(code: Int?, msg: String?, @field:SerializedName("data")
        var encryptMessage: String? = null) : BaseResponse(code, msg) {

    override fun toString(): String {
        return "RocketGoods(code=$code, msg=$msg, data=$encryptMessage)"
    }
}
