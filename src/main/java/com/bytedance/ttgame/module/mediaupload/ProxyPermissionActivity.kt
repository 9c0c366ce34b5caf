/*
 * An invisible bridge activity that requests the runtime permissions named in its launch intent
 * and returns each result through a ResultReceiver. onCreate either starts the request or restores
 * the receiver, request code and permission count that onSaveInstanceState stored, so a recreated
 * activity can still answer. onRequestPermissionsResult maps each permission name to its result in
 * a bundle and sends it. Depending on the is_show_toast config, it then either finishes or hands
 * the results to PermissionMediator, which gets camera or file message strings chosen by the
 * permission count.
 */
package com.bytedance.ttgame.module.mediaupload

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.ResultReceiver
import androidx.core.app.ActivityCompat
import com.bytedance.ttgame.framework.module.util.PermissionMediator
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import timber.log.Timber

class ProxyPermissionActivity : Activity() {
    /**
     * Comes from the "result_receiver" extra or saved state and must be present, because
     * onRequestPermissionsResult dereferences it with !!.
     */
    private var resultReceiver: ResultReceiver? = null
    /**
     * The code the request was sent with. Results arriving with any other code are logged and
     * answered with an empty bundle.
     */
    private var requestCode = 0
    /**
     * The number of permissions requested. 1 selects the camera messages and 2 the file messages;
     * any other count dispatches no messages.
     */
    private var permissionCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Permissions are requested only on a fresh launch. After recreation, the receiver, request
        // code and permission count are restored from saved state.
        if (savedInstanceState == null) {
            resultReceiver = intent.getParcelableExtra("result_receiver")
            val permissions = intent.getStringArrayExtra("permissions")
            if (permissions != null) {
                permissionCount = permissions.size
            }
            requestCode = intent.getIntExtra("request_code", 0)
            // The "permissions" extra is required; without it the !! throws before any request is
            // made.
            ActivityCompat.requestPermissions(this, permissions!!, requestCode)
        } else {
            resultReceiver = savedInstanceState.getParcelable("result_receiver")
            requestCode = savedInstanceState.getInt("request_code", 0)
            permissionCount = savedInstanceState.getInt("permission_count", 0)
        }
    }

    /**
     * Saves all three values so that the else branch of onCreate can rebuild them when the
     * activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("result_receiver", resultReceiver)
        outState.putInt("request_code", requestCode)
        outState.putInt("permission_count", permissionCount)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val bundle = Bundle()
        if (requestCode == this.requestCode) {
            // Each bundle value is 0 for granted, -1 for a denial the system can still ask about,
            // or -2 after the rewrite below. The rewritten array also reaches PermissionMediator.
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        permissions[i]
                    )
                ) {
                    // -2 marks a denial the system will no longer ask about
                    grantResults[i] = -2
                }
                bundle.putInt(permissions[i], grantResults[i])
            }
        } else {
            Timber.tag("{gsdk_mediaupload}")
                .w("get onRequestPermissionsResult with wrong requestCode: %d; skipping..", requestCode)
        }
        // The receiver is answered in every case; for a mismatched code it gets that code with an
        // empty bundle.
        resultReceiver!!.send(requestCode, bundle)
        val iMainInternalService =
            ModuleManager.getService(IMainInternalService::class.java)
        // is_show_toast defaults to true, so this branch finishes only when the config sets it to
        // false. When the main service is not registered, the mediator path runs.
        if (iMainInternalService != null && !iMainInternalService.getSdkConfig().rawConfig.optBoolean(
                "is_show_toast",
                true
            )
        ) {
            finish()
        } else {
            // Each count has its own set of three strings, for refused once, refused, and refused
            // permanently.
            when (permissionCount) {
                1 -> PermissionMediator.dispatchPermissionResultNew(
                    "mediaupload",
                    this,
                    permissions,
                    grantResults,
                    applicationContext.getString(com.bytedance.ttgame.gsdk_base_utils.R.string.gsdk_permission_camera_refused_once),
                    applicationContext.getString(com.bytedance.ttgame.gsdk_base_utils.R.string.gsdk_permission_camera_refused),
                    applicationContext.getString(com.bytedance.ttgame.gsdk_base_utils.R.string.gsdk_permission_camera_refused_permanent)
                )
                2 -> PermissionMediator.dispatchPermissionResultNew(
                    "mediaupload",
                    this,
                    permissions,
                    grantResults,
                    applicationContext.getString(com.bytedance.ttgame.gsdk_base_utils.R.string.gsdk_permission_file_refused_once),
                    applicationContext.getString(com.bytedance.ttgame.gsdk_base_utils.R.string.gsdk_permission_file_refused),
                    applicationContext.getString(com.bytedance.ttgame.gsdk_base_utils.R.string.gsdk_permission_file_refused_permanent)
                )
            }
        }
    }
}
