package com.ss.android.bytedcert.manager

/**
 * Holds Chinese names for the video, action and color liveness, face comparison and OCR
 * recognition modes.
 */
object FaceCertModeNames {
    internal const val videoLiveness = "视频活体"
    internal const val actionLiveness = "动作活体"
    internal const val colorLiveness = "炫彩活体"
    internal const val faceCompare = "人脸比对"
    internal const val ocrRecognition = "OCR识别"
}
