package app.click;

import com.branelor.app.main.activity.MainActivity;

import app.ui.util.d1_2;

/**
 * Coroutine body that opens the media menu graph. The value it receives is never read.
 */
public final class MediaMenuNavigationJob extends gu.j_2 implements nu.n_2 {
    public final MainActivity activity;

    public MediaMenuNavigationJob(MainActivity mainActivity, eu.e_2 continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    public final eu.e_2 c(Object obj, eu.e_2 continuation) {
        return new MediaMenuNavigationJob(this.activity, continuation);
    }

    /**
     * Runs a fresh job at once and returns unit, since k never suspends.
     */
    public final Object invoke(Object obj, Object obj2) {
        eu.e_2 continuation = (eu.e_2) obj2;
        MediaMenuNavigationJob mediaMenuNavigationJob = new MediaMenuNavigationJob(this.activity, continuation);
        au.m_2 unit = au.m_2.a;
        mediaMenuNavigationJob.k(unit);
        return unit;
    }

    public final Object k(Object obj) {
        Object obj2 = fu.a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        int i = MainActivity.DEFAULT_FLAGS;
        // Navigation takes no arguments and happens on every call.
        this.activity.navigateTo(com.branelor.bralario.R.id_2.media_menu_graph, null);
        return au.m_2.a;
    }
}
