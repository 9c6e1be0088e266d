package app.velvorio;

import com.branelor.classsectionmenu.VelvoRioFragment;

/**
 * Members injector of VelvoRioFragment, implemented by the activity component.
 */
public interface VelvoRioFragment_GeneratedInjector {
    void injectVelvoRioFragment(VelvoRioFragment fragment);
}
