package com.bytedance.ttgame.sdk.module.ui

import androidx.fragment.app.Fragment

/** Base of the SDK's own fragments: the id of the container they are shown in. */
abstract class BaseFragment : Fragment() {
    abstract fun getRootResId(): Int
}
