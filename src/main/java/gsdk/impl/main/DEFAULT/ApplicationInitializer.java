package gsdk.impl.main.DEFAULT;

import android.app.Application;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;

import timber.log.Timber;

/**
 * The application's part of the SDK's attach: once the services are set up, the application is
 * known to them.
 */
public final class ApplicationInitializer {
    private ApplicationInitializer() {
    }

    public static void init(Application application) {
        ModuleManager.INSTANCE.setAppContext(application);
        Timber.tag("gsdk_init").d("application attached, lifecycle service: %s",
                ModuleManager.INSTANCE.getService(ILifecycleService.class) != null);
    }
}
