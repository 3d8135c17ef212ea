/*
 * Dagger Factory with no dependencies. Each get() call builds a new
 * ClubMemberCreditHistoryItemMapper, and the empty InstanceHolder holds no state.
 */
package velrato.android.coaching.domain.model.credit;

import dagger.internal.Factory;

public final class ClubMemberCreditHistoryItemMapper_Factory implements Factory {

    public static final class InstanceHolder {
    }

    @Override
    public Object get() {
        return new ClubMemberCreditHistoryItemMapper();
    }
}
