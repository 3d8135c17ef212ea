/*
 * Dagger MembersInjector for DetailedActivityForDayMapper. injectMembers is the hook that sets its
 * @Inject field, bodyMetricFactory, on an existing instance.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.response.model;

import dagger.MembersInjector;

public final class DetailedActivityForDayMapper_MembersInjector implements MembersInjector<DetailedActivityForDayMapper> {
    @SuppressWarnings("unchecked")
    @Override
    public void injectMembers(DetailedActivityForDayMapper instance) {
        throw null;
    }
}
