/*
 * Service-level component that keeps only the application-wide ComponentImpl and declares no
 * injection methods of its own.
 */
package app.di2;

public final class ServiceComponentImpl
        implements dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent {

    public final ComponentImpl singletonComponent;

    public ServiceComponentImpl(final ComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
