/*
 * Accumulates the outcome of one SDK run in singleton state: the ordered process steps, a success
 * flag, a failure reason and an error code. Callers record steps and results, then call report()
 * to send them as one sdk_final_result event, and call reset() before the next run. Several
 * methods first call PatchProxy.proxy with quickRedirect and return without running their own body
 * when it gives a non-null result.
 */
package com.ss.android.bytedcert.manager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.bytedcert.utils.EventReportUtils

import org.json.JSONObject

object SdkResultReporter {
    @JvmField var quickRedirect: ChangeQuickRedirect? = null

    private val processes = ArrayList<String>()

    /**
     * Returns the live list, so changes the caller makes affect what report() sends.
     */
    fun getProcesses(): ArrayList<String> {
        return processes
    }

    private var success = false

    fun setSuccess(success: Boolean) {
        this.success = success
    }

    fun isSuccess(): Boolean {
        return success
    }

    private var failReason = ""

    fun setFailReason(errMsg: String) {
        if (PatchProxy.proxy(arrayOf<Any>(errMsg), this, quickRedirect, false, "8e9ff44b87f642670b3954f44af11428") != null) {
            return
        }
        failReason = errMsg
    }

    fun getFailReason(): String {
        return failReason
    }

    private var errorCode = 0

    fun setErrorCode(errorCode: Int) {
        this.errorCode = errorCode
    }

    fun getErrorCode(): Int {
        return errorCode
    }

    fun reset() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, "e57b6e40ddd85971b13ca143ba7cccc5") != null) {
            return
        }
        processes.clear()
        success = false
        failReason = ""
        errorCode = 0
    }

    /**
     * A step is added only when it differs from the last one, so a, a, b, a becomes [a, b, a].
     */
    fun addProcess(process: String) {
        if (PatchProxy.proxy(arrayOf<Any>(process), this, quickRedirect, false, "c23fa9d71a889cb068cf7f1811834282") != null) {
            return
        }
        if (processes.isEmpty()) {
            processes.add(process)
            return
        }
        if (processes.isNotEmpty()) {
            if (process != processes.last()) {
                processes.add(process)
            }
        }
    }

    fun report() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, "30aa65f2b8d430cf0b47ada4700b3f8b") != null) {
            return
        }
        val json = JSONObject()
        try {
            var processResult = ""
            // Each step gets a trailing comma, so [a, b] becomes "a,b,".
            processes.forEach {
                processResult += "$it,"
            }
            json.put("skd_process", processResult)
            json.put("fail_reason", failReason)
            json.put("error_code", errorCode)
            // 1 means success and 2 means anything else, including the state after reset.
            json.put("result", if (success) 1 else 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sent even when building the JSON threw, carrying whatever fields were put before the
        // failure.
        EventReportUtils.reportEvent("sdk_final_result", json)
    }
}
