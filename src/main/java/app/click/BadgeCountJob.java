package app.click;

import com.branelor.app.main.activity.MainActivity;

import databinding.MainActivityBinding;

import app.ui.util.d1_2;

/**
 * Shows each emitted count on the badge view.
 */
public final class BadgeCountJob extends gu.j_2 implements nu.n_2 {
    public final MainActivity activity;
    public int count;

    public BadgeCountJob(MainActivity mainActivity, eu.e_2 continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    public final eu.e_2 c(Object obj, eu.e_2 continuation) {
        BadgeCountJob badgeCountJob = new BadgeCountJob(this.activity, continuation);
        // Any Number is accepted and cut by intValue: 3.7 becomes 3, and a long above
        // Integer.MAX_VALUE wraps.
        badgeCountJob.count = ((Number) obj).intValue();
        return badgeCountJob;
    }

    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        eu.e_2 continuation = (eu.e_2) obj2;
        au.m_2 unit = au.m_2.a;
        ((BadgeCountJob) c(Integer.valueOf(intValue), continuation)).k(unit);
        return unit;
    }

    public final Object k(Object obj) {
        Object obj2 = fu.a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        int i = this.count;
        int i2 = MainActivity.DEFAULT_FLAGS;
        ((MainActivityBinding) this.activity.getBinding()).badgeView.setBadgeCount(i);
        return au.m_2.a;
    }
}
