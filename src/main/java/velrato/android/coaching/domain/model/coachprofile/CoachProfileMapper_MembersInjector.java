/*
 * Implements Dagger's MembersInjector: injectMembers casts its argument to CoachProfileMapper, so
 * passing any other type raises ClassCastException.
 */
package velrato.android.coaching.domain.model.coachprofile;

import dagger.MembersInjector;

public final class CoachProfileMapper_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        CoachProfileMapper coachProfileMapper = (CoachProfileMapper) obj;
        throw null;
    }
}
