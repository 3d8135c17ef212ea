/*
 * Dagger MembersInjector for FcmMessagingService; injectMembers first casts its argument, so any
 * other object type throws ClassCastException.
 */
package velrato.android.virtuagym.data.notification.fcm;

import dagger.MembersInjector;

public final class FcmMessagingService_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        FcmMessagingService service = (FcmMessagingService) obj;
        throw null;
    }
}
