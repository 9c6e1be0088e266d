package app.click;

import com.branelor.app.main.activity.MainActivity;

import databinding.MainActivityBinding;

import app.ui.util.d1_2;

import organization.PageLoadState;

/**
 * Shows the organization alias of each PageLoadState in the header.
 */
public final class OrganizationAliasJob extends gu.j_2 implements nu.n_2 {
    public final MainActivity activity;
    public Object data;

    public OrganizationAliasJob(MainActivity mainActivity, eu.e_2 continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    /**
     * c stores the emitted value in data and k reads it back, so k must run on an instance built
     * by c.
     */
    public final eu.e_2 c(Object obj, eu.e_2 continuation) {
        OrganizationAliasJob organizationAliasJob = new OrganizationAliasJob(this.activity,
                continuation);
        organizationAliasJob.data = obj;
        return organizationAliasJob;
    }

    public final Object invoke(Object obj, Object obj2) {
        // A value that is not a PageLoadState throws ClassCastException here.
        PageLoadState pageLoadState = (PageLoadState) obj;
        eu.e_2 continuation = (eu.e_2) obj2;
        au.m_2 unit = au.m_2.a;
        ((OrganizationAliasJob) c(pageLoadState, continuation)).k(unit);
        return unit;
    }

    public final Object k(Object obj) {
        Object obj2 = fu.a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        PageLoadState pageLoadState = (PageLoadState) this.data;
        int i = MainActivity.DEFAULT_FLAGS;
        ((MainActivityBinding) this.activity.getBinding()).organizationHeader.setOrganizationAlias(
                pageLoadState.organization.alias);
        return au.m_2.a;
    }
}
