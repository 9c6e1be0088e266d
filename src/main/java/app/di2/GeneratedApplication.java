/*
 * Application base class that creates the app-wide ComponentImpl on demand. In onCreate it fills
 * the BlackHatApplication fields from the component's providers, builds the worker-factory map,
 * and only then runs the platform onCreate. The injected flag makes this setup happen once,
 * however many times onCreate is called.
 */
package app.di2;

import android.app.Application;

import dagger.internal.MapBuilder;

import com.branelor.app.application.AppLifecycleObserver;
import com.branelor.app.application.BlackHatApplication;

import java.util.Collections;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

public abstract class GeneratedApplication extends Application
        implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Guards against injecting a second time if onCreate runs again on the same instance.
     */
    public boolean injected = false;

    /**
     * The lambda is only the factory; ApplicationComponentManager calls it when generatedComponent
     * is first requested.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(() -> ComponentImpl.create(this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // The cast assumes the running application is a BlackHatApplication, and any other
            // subclass fails here with a ClassCastException.
            BlackHatApplication application = (BlackHatApplication) this;
            ComponentImpl component = (ComponentImpl) componentManager.generatedComponent();
            application.scope = (OkHttpClient) component.getSwitchProvider1().get();
            application.managerFunctions = (manager.ManagerFunctions) component.getSwitchProvider5().get();
            application.analytics = (app.tracking.FeatureContextStoreContract) component.getSwitchProvider23().get();
            // Built directly with new rather than taken from a provider, so it is not shared with
            // the component.
            application.appLifecycleObserver = new AppLifecycleObserver();
            application.applicationScope = (CoroutineScope) component.getSwitchProvider21().get();
            application.networkMonitor = (app.startup.StartupHandler) component.getSwitchProvider20().get();
            application.appSku = (String) component.getDeviceValueProvider().get();
            // The current school's provider, a singleton nothing else asks for, starts with the app.
            component.getSwitchProvider50().get();
            // Worker class names mapped to the providers of their factories
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(3);
            // A capacity of 3 matches the three entries; each key is a worker's fully qualified
            // class name, which is how the worker factory finds the provider to use.
            mapBuilder.put("com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker",
                    component.getSwitchProvider25());
            mapBuilder.put("com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker",
                    component.getSwitchProvider41());
            mapBuilder.put("com.branelor.chat.ui.worker.MessageThreadWorker",
                    component.getSwitchProvider43());
            Map map = mapBuilder.build();
            application.workerFactory = androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map);
        }
        // Called after the fields are assigned, so they are already set by the time
        // Application.onCreate runs.
        super.onCreate();
    }
}
