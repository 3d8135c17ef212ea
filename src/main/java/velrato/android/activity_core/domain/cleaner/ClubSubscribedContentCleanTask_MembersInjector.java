/*
 * Dagger members injector for ClubSubscribedContentCleanTask: injectMembers casts obj, raising
 * ClassCastException on a wrong type, otherwise it throws a NullPointerException.
 */
package velrato.android.activity_core.domain.cleaner;

import dagger.MembersInjector;

public final class ClubSubscribedContentCleanTask_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ClubSubscribedContentCleanTask clubSubscribedContentCleanTask = (ClubSubscribedContentCleanTask) obj;
        throw null;
    }
}
