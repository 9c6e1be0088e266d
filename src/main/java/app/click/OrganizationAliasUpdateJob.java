package app.click;

import com.branelor.app.main.activity.MainActivityViewModel;

import app.ui.util.d1_2;

/**
 * Sends one fixed alias to both the rooms and the classes repository.
 */
public final class OrganizationAliasUpdateJob extends gu.j_2 implements nu.n_2 {
    public final String alias;
    public final MainActivityViewModel model;

    public OrganizationAliasUpdateJob(MainActivityViewModel mainActivityViewModel, String str,
                                      eu.e_2 continuation) {
        super(2, continuation);
        this.model = mainActivityViewModel;
        this.alias = str;
    }

    /**
     * The incoming value is ignored. Only the alias given at construction is used.
     */
    public final eu.e_2 c(Object obj, eu.e_2 continuation) {
        return new OrganizationAliasUpdateJob(this.model, this.alias, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        eu.e_2 continuation = (eu.e_2) obj2;
        OrganizationAliasUpdateJob job =
                new OrganizationAliasUpdateJob(this.model, this.alias, continuation);
        au.m_2 unit = au.m_2.a;
        job.k(unit);
        return unit;
    }

    public final Object k(Object obj) {
        Object obj2 = fu.a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        // The rooms repository is updated before the classes repository, both with the same
        // string.
        this.model.roomsInfoRepository.selectWardById(this.alias);
        this.model.classesRepository.selectAlias(this.alias);
        return au.m_2.a;
    }
}
