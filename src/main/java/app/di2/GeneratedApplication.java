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
     * Guard so field injection runs at most once per instance, even if onCreate is called again.
     */
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new g4.h_2(11, this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // Assumes the manager's component is a ComponentImpl and this is the concrete
            // application subclass; anything else throws ClassCastException.
            ApplicationInjector injector = (ApplicationInjector) componentManager.generatedComponent();
            BlackHatApplication application = (BlackHatApplication) this;
            ComponentImpl component = (ComponentImpl) injector;
            application.C = (OkHttpClient) component.O.get();
            application.D = (r6.a_2) component.P.get();
            application.E = (ki.b_2) component.w.get();
            // Created directly rather than taken from the component.
            application.appLifecycleObserver = new AppLifecycleObserver();
            application.applicationScope = (CoroutineScope) component.R.get();
            application.H = (l6.a_2) component.S.get();
            application.I = (String) component.T.get();
            // Worker class names mapped to the providers of their factories
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(3);
            mapBuilder.put("com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker",
                    component.assignmentMessageThreadWorkerProvider);
            mapBuilder.put("com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker",
                    component.markAnnouncementsAsSeenWorkerProvider);
            mapBuilder.put("com.branelor.chat.ui.worker.MessageThreadWorker",
                    component.messageThreadWorkerProvider);
            // Read-only map, so later code cannot add workers to it.
            Map map = mapBuilder.build();
            application.workerFactory = androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map);
        }
        // Runs after injection, so everything super.onCreate triggers already sees the fields set.
        super.onCreate();
    }
}
