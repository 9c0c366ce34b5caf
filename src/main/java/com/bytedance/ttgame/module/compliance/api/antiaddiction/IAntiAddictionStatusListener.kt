/*
 * A callback that receives a possibly null AntiAddictionStatus from the service.
 */
package com.bytedance.ttgame.module.compliance.api.antiaddiction

interface IAntiAddictionStatusListener {
    fun onChanged(antiAddictionStatus: AntiAddictionStatus?)
}
