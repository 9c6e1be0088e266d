package app.di2;

import android.app.Application;

import b1.r_2;

import com.branelor.app.application.AppLifecycleObserver;
import com.branelor.app.application.BlackHatApplication;

import java.util.Collections;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import lv.m0_2;

public abstract class GeneratedApplication extends Application
        implements pt.b_2 {

    /**
     * Guard so field injection runs at most once per instance, even if onCreate is called again.
     */
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.g_2 componentManager =
            new dagger.hilt.android.internal.managers.g_2(new g4.h_2(11, this));

    @Override
    public final Object d() {
        return componentManager.d();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // Assumes the manager's component is a ComponentImpl and this is the concrete
            // application subclass; anything else throws ClassCastException.
            ApplicationInjector injector = (ApplicationInjector) componentManager.d();
            BlackHatApplication application = (BlackHatApplication) this;
            ComponentImpl component = (ComponentImpl) injector;
            application.C = (m0_2) component.O.get();
            application.D = (r6.a_2) component.P.get();
            application.E = (ki.b_2) component.w.get();
            // Created directly rather than taken from the component.
            application.appLifecycleObserver = new AppLifecycleObserver();
            application.applicationScope = (CoroutineScope) component.R.get();
            application.H = (l6.a_2) component.S.get();
            application.I = (String) component.T.get();
            // Worker class names mapped to the providers of their factories
            r_2 mapBuilder = new r_2(3);
            mapBuilder.b.put("com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker",
                    component.assignmentMessageThreadWorkerProvider);
            mapBuilder.b.put("com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker",
                    component.markAnnouncementsAsSeenWorkerProvider);
            mapBuilder.b.put("com.branelor.chat.ui.worker.MessageThreadWorker",
                    component.messageThreadWorkerProvider);
            // Read-only map, so later code cannot add workers to it.
            Map map = mapBuilder.b.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder.b);
            application.workerFactory = new w3.a_2(map);
        }
        // Runs after injection, so everything super.onCreate triggers already sees the fields set.
        super.onCreate();
    }
}
