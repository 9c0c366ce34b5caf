/*
 * Declares the library's entry type, joining the KeyValueStore, Launcher, Initializer and
 * Dispatcher contracts in one abstract class. getInstance returns whatever Registry.instance()
 * holds, unless PatchProxy.proxy supplies a non-null result first.
 */
package com.bytedance.ttgame.library.luffy

import com.bytedance.ttgame.library.luffy.adapter.KeyValueStore
import com.bytedance.ttgame.library.luffy.core.Dispatcher
import com.bytedance.ttgame.library.luffy.core.Initializer
import com.bytedance.ttgame.library.luffy.core.Launcher
import com.bytedance.ttgame.library.luffy.core.Registry
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class Luffy: KeyValueStore, Launcher, Initializer, Dispatcher {
    companion object {
        private var patchRedirect: ChangeQuickRedirect? = null

        fun getInstance(): Luffy {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, "c6401a3309aa15a9bf952c7db82387f1")
            if (result != null) {
                return result.result as Luffy
            }
            // The cast throws if the registered object is not a Luffy, so a Luffy subclass must be
            // registered before this is called.
            return Registry.instance() as Luffy
        }
    }
}
