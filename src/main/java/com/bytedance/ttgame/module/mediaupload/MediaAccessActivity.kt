/*
 * Lets the user pick an image from the gallery or take one with the camera, optionally crops it,
 * and sends the resulting file path to a ResultReceiver passed in the launching intent. onCreate
 * reads the request and starts either the picker or the camera. Each result callback then either
 * hands the image URI to the crop launcher or puts the path in a bundle, sends it and finishes.
 * The receiver, camera URI, file path and crop settings are saved and restored, so a result
 * delivered to a recreated instance can still reach the caller.
 */
package com.bytedance.ttgame.module.mediaupload

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ResultReceiver
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageOptions
import gsdk.impl.mediaupload.DEFAULT.MediaPathResolver
import gsdk.impl.mediaupload.DEFAULT.MediaUploadHelper
import java.io.File
import java.io.IOException
import kotlin.random.Random
import timber.log.Timber

class MediaAccessActivity : ComponentActivity() {

    /**
     * Content-URI authority passed to FileProvider.getUriForFile for camera output on API 24 and
     * later; the !! throws during construction if the service lookup returns null.
     */
    private val authority =
        ModuleManager.getService(IMainInternalService::class.java)!!.appContext.packageName + ".mediafileprovider"


    /**
     * Every callback dereferences this with !!, so it must come from the "result_receiver" extra
     * or from saved state before any result arrives.
     */
    private var resultReceiver: ResultReceiver? = null

    /**
     * A null URI means the picker was cancelled: the report gets -180011 and the caller gets an
     * empty bundle under REQUEST_CODE_SELECT. When crop is requested, nothing is sent here; the
     * crop callback sends the result instead.
     */
    private val openDocumentLauncher = registerForActivityResult(OpenDocumentContract()) { uri: Uri? ->
        val bundle = Bundle()
        if (uri != null) {
            MediaUploadHelper.reportResult("upload_pic_click_phone_photo_lib",true,0,"")
            if (needCrop) {
                startCrop(uri)
            } else {
                // The resolver may return null, and then the caller gets an empty bundle under the
                // same code as a cancel.
                filePath = MediaPathResolver.getPathFromUri(this, uri)
                if (filePath != null) {
                    bundle.putString("file_path", filePath)
                }
                resultReceiver!!.send(MediaUploadService.REQUEST_CODE_SELECT, bundle)
                finish()
            }
        } else {
            val errorMsg = resources.getString(R.string.gsdk_mediaupload_media_access_cancel)
            MediaUploadHelper.reportResult("upload_pic_click_phone_photo_lib",false,-180011,errorMsg)
            resultReceiver!!.send(MediaUploadService.REQUEST_CODE_SELECT, bundle)
            finish()
        }
    }

    /**
     * Used only below KitKat; the handling, report keys and result codes match
     * openDocumentLauncher, so the caller cannot tell which picker ran.
     */
    private val getContentLauncher =
        registerForActivityResult(GetContentContract()) { uri: Uri? ->
            val bundle = Bundle()
            if (uri != null) {
                MediaUploadHelper.reportResult("upload_pic_click_phone_photo_lib",true,0,"")
                if (needCrop) {
                    startCrop(uri)
                } else {
                    filePath = MediaPathResolver.getPathFromUri(this, uri)
                    if (filePath != null) {
                        bundle.putString("file_path", filePath)
                    }
                    resultReceiver!!.send(MediaUploadService.REQUEST_CODE_SELECT, bundle)
                    finish()
                }
            } else {
                val errorMsg = resources.getString(R.string.gsdk_mediaupload_media_access_cancel)
                MediaUploadHelper.reportResult("upload_pic_click_phone_photo_lib",false,-180011,errorMsg)
                resultReceiver!!.send(MediaUploadService.REQUEST_CODE_SELECT, bundle)
                finish()
            }
        }

    /**
     * TakePicture only reports whether the camera wrote to cameraUri; the path sent back is
     * filePath, which createImageFile set earlier, not a path resolved from the URI.
     */
    private val takePictureLauncher =
        registerForActivityResult(TakePictureContract()) { isSuccess: Boolean ->
            val bundle = Bundle()
            if (isSuccess) {
                // cameraUri is null only if it was never set or not restored; that case is
                // reported as a cancel.
                cameraUri?.let {
                    MediaUploadHelper.reportResult("upload_pic_click_phone_shoot",true,0,"")
                    if (needCrop) {
                        startCrop(cameraUri!!)
                    } else {
                        if (filePath != null) {
                            bundle.putString("file_path", filePath)
                        }
                        resultReceiver!!.send(MediaUploadService.REQUEST_CODE_CAMERA, bundle)
                        finish()
                    }
                } ?: let {
                    val errorMsg = resources.getString(R.string.gsdk_mediaupload_media_access_cancel)
                    MediaUploadHelper.reportResult("upload_pic_click_phone_shoot",false,-180011,errorMsg)
                    resultReceiver!!.send(MediaUploadService.REQUEST_CODE_CAMERA, bundle)
                    finish()
                }
            } else {
                val errorMsg = resources.getString(R.string.gsdk_mediaupload_media_access_cancel)
                MediaUploadHelper.reportResult("upload_pic_click_phone_shoot",false,-180011,errorMsg)
                resultReceiver!!.send(MediaUploadService.REQUEST_CODE_CAMERA, bundle)
                finish()
            }

        }

    /**
     * Sends code 203 for both album and camera sources, so the caller recognises cropped results
     * by that code. A failed or cancelled crop yields an empty bundle.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract()) { result ->
        val bundle = Bundle()
        if (result.isSuccessful) {
            bundle.putString("file_path", MediaPathResolver.getPathFromUri(this, result.uriContent!!))
        }
        resultReceiver!!.send(203, bundle)
        finish()
    }

    /**
     * Defaults before onCreate; with no extras the crop is on and square (1:1).
     */
    private var needCrop: Boolean = true
    private var aspectX: Int? = null
    private var aspectY: Int? = null

    private var cameraUri: Uri? = null

    private var filePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launch only on first creation. After recreation the pending picker or camera result goes
        // to the new instance, and launching again would open a second screen. The receiver and
        // the request state are restored from the saved state.
        if (savedInstanceState == null) {
            resultReceiver = intent.getParcelableExtra("result_receiver")
            needCrop = intent.getBooleanExtra("need_crop", true)
            // getIntExtra falls back to 1, so both aspect values are non-null after onCreate; the
            // ?: 1 fallbacks only cover the initial null.
            aspectX = intent.getIntExtra("aspect_x", 1)
            aspectY = intent.getIntExtra("aspect_y", 1)
            // 1: pick from album, 2: take a photo with the camera
            val sourceType = intent.getIntExtra("source_type", 1)
            // Any other source type launches nothing; the activity stays open and sends no result.
            when (sourceType) {
                1 -> {
                    launchImagePicker()
                }
                2 -> {
                    launchCamera()
                }
            }
        } else {
            resultReceiver = savedInstanceState.getParcelable("result_receiver")
            cameraUri = savedInstanceState.getParcelable("camera_uri")
            filePath = savedInstanceState.getString("file_path")
            needCrop = savedInstanceState.getBoolean("need_crop", true)
            aspectX = savedInstanceState.getInt("aspect_x", 1)
            aspectY = savedInstanceState.getInt("aspect_y", 1)
        }

    }

    /**
     * Stores everything the result callbacks read, in the same keys that onCreate reads on
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("result_receiver", resultReceiver)
        outState.putParcelable("camera_uri", cameraUri)
        outState.putString("file_path", filePath)
        outState.putBoolean("need_crop", needCrop)
        outState.putInt("aspect_x", aspectX ?: 1)
        outState.putInt("aspect_y", aspectY ?: 1)
    }

    private fun launchImagePicker() {
        try {
            // ACTION_OPEN_DOCUMENT exists from API 19; older devices fall back to GET_CONTENT.
            // Both are restricted to image MIME types.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                openDocumentLauncher.launch(arrayOf("image/*"))
            } else {
                getContentLauncher.launch("image/*")
            }
        } catch (e: Exception) {
            // If launching throws, for example because no app handles the intent, the caller gets
            // an empty bundle under REQUEST_CODE_SELECT.
            Timber.tag("{gsdk_mediaupload}").w(e.localizedMessage)
            resultReceiver!!.send(MediaUploadService.REQUEST_CODE_SELECT, Bundle())
            finish()
        }
    }

    private fun launchCamera() {
        //create file
        val photoFile = try {
            // Besides returning the file, this sets filePath, which the camera callback later
            // sends back.
            createImageFile("jpg")
        } catch (ex: IOException) {
            Timber.tag("{gsdk_mediaupload}").w(ex.localizedMessage)
            resultReceiver!!.send(MediaUploadService.REQUEST_CODE_CAMERA, Bundle())
            finish()
            return
        }

        if (photoFile == null) {
            Timber.tag("{gsdk_mediaupload}").w("file create fail")
            resultReceiver!!.send(MediaUploadService.REQUEST_CODE_CAMERA, Bundle())
            finish()
            return
        }

        val imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, authority, photoFile)
        } else {
            Uri.fromFile(photoFile)
        }

        // Stored before launching so the camera callback and onSaveInstanceState can see it.
        cameraUri = imageUri
        try {
            takePictureLauncher.launch(imageUri)
        } catch (e: Exception) {
            // Any launch failure is logged as a missing camera app, and the caller gets an empty
            // bundle under REQUEST_CODE_CAMERA.
            Timber.tag("{gsdk_mediaupload}").w("no activity found for camera")
            resultReceiver!!.send(MediaUploadService.REQUEST_CODE_CAMERA, Bundle())
            finish()
        }
    }

    /**
     * Locks the crop frame to aspectX:aspectY, so aspect_x=16 and aspect_y=9 give a fixed 16:9
     * frame. The transparent background and PNG output keep transparent areas in the cropped
     * image.
     */
    private fun startCrop(uri: Uri) {
        cropImageLauncher.launch(
            CropImageContractOptions(uri, CropImageOptions().apply {
                backgroundColor = Color.argb(0, 0, 0, 0)
                fixAspectRatio = true; aspectRatioX = aspectX ?: 1; aspectRatioY = aspectY ?: 1
                outputCompressFormat = Bitmap.CompressFormat.PNG
            })
        )
    }

    /**
     * Builds the prefix from the current millis plus a random number from 0 to 9998; for example,
     * millis 1000 and random 42 give "100042". createTempFile then adds its own unique digits. If
     * getExternalFilesDir returns null, createTempFile uses the default temp directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(suffix: String): File {
        // Create an image file name
        val imageFileName = "${System.currentTimeMillis()}${Random.nextInt(9999)}"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName, /* prefix */
            ".$suffix", /* suffix */
            storageDir /* directory */
        ).also {
            filePath = it.absolutePath
        }
    }

    /**
     * Adds read and write URI grants to the intent built by the stock contract; the write grant
     * matters for TakePicture, whose camera app must write into the FileProvider URI.
     */
    class OpenDocumentContract : ActivityResultContracts.OpenDocument() {
        override fun createIntent(context: Context, input: Array<String>): Intent {
            return super.createIntent(context, input).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }

    class GetContentContract : ActivityResultContracts.GetContent() {
        override fun createIntent(context: Context, input: String): Intent {
            return super.createIntent(context, input).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }

    class TakePictureContract : ActivityResultContracts.TakePicture() {
        override fun createIntent(context: Context, input: Uri): Intent {
            return super.createIntent(context, input).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }

}
