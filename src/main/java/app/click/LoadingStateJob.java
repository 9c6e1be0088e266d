package app.click;

import com.branelor.app.main.activity.MainActivity;

import app.ui.util.d1_2;

/**
 * Updates the banner from a loading flag.
 */
public final class LoadingStateJob extends gu.j_2 implements nu.n_2 {
    public final MainActivity activity;
    public boolean loading;

    public LoadingStateJob(MainActivity mainActivity, eu.e_2 continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    public final eu.e_2 c(Object obj, eu.e_2 continuation) {
        LoadingStateJob loadingStateJob = new LoadingStateJob(this.activity, continuation);
        // obj must be a Boolean. Null or any other type throws here.
        loadingStateJob.loading = ((Boolean) obj).booleanValue();
        return loadingStateJob;
    }

    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        eu.e_2 continuation = (eu.e_2) obj2;
        au.m_2 unit = au.m_2.a;
        ((LoadingStateJob) c(Boolean.valueOf(booleanValue), continuation)).k(unit);
        return unit;
    }

    public final Object k(Object obj) {
        Object obj2 = fu.a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        boolean z = this.loading;
        MainActivity mainActivity = this.activity;
        // True goes through hideBanner, while false passes Boolean.FALSE straight to
        // bannerVisible.l.
        if (z) {
            int i = MainActivity.DEFAULT_FLAGS;
            mainActivity.getViewModel().hideBanner();
        } else {
            int i2 = MainActivity.DEFAULT_FLAGS;
            mainActivity.getViewModel().bannerVisible.l(Boolean.FALSE);
        }
        return au.m_2.a;
    }
}
