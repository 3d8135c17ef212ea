/*
 * Dagger Factory with no dependencies. Each get() call returns a fresh ClubMemberCreditMapper, and
 * the nested InstanceHolder is empty.
 */
package velrato.android.coaching.domain.model.credit;

import dagger.internal.Factory;

public final class ClubMemberCreditMapper_Factory implements Factory {

    public static final class InstanceHolder {
    }

    @Override
    public Object get() {
        return new ClubMemberCreditMapper();
    }
}
