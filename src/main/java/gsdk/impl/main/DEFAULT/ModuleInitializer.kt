/*
 * Starts one named submodule. initModule looks the name up in a fixed table of BootTask classes,
 * builds that class by reflection with a SubModuleContext, and calls doInit on the new instance.
 * Nothing is cached, so a second call with the same name builds and initializes a second task.
 */
package gsdk.impl.main.DEFAULT

import android.content.Context
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ModuleInitializer {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null;

    private val taskMap: Map<String, Class<out BootTask>> = mapOf(
        "abtest" to com.bytedance.ttgame.module.abtest.Task::class.java,
        "gameinfo" to com.bytedance.ttgame.module.gameinfo.Task::class.java,
        "godzilla" to com.bytedance.ttgame.module.godzilla.Task::class.java,
        "redpacket" to com.bytedance.ttgame.module.redpacket.Task::class.java,
        "secure" to com.bytedance.ttgame.module.secure.Task::class.java,
        "gpm" to com.bytedance.ttgame.module.gpm.Task::class.java
    )

    fun initModule(name: String, context: Context, config: SdkConfig) {
        val monitorInfo = PatchProxy.proxy(
            arrayOf<Any>(name,context,config),
            this,
            quickRedirect,
            false,
            "3508b905a668329301b2813513d727e8"
        )
        if (monitorInfo != null) {
            return
        } else {
            // A name outside the six keys makes the !! throw NullPointerException. getConstructor
            // throws NoSuchMethodException if the class lacks a public constructor that takes only
            // a SubModuleContext.
            val clz = taskMap[name]!!
            val constructor = clz.getConstructor(SubModuleContext::class.java)
            // The task receives the application context, whatever kind of Context the caller
            // passed.
            constructor.newInstance(SubModuleContext(context.applicationContext, config)).doInit()
        }
    }

}
