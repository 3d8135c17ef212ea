/*
 * Dagger MembersInjector for CheckInBarcodesActivity whose injectMembers sets no fields and ends
 * each call by throwing a NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view;

import dagger.MembersInjector;

public final class CheckInBarcodesActivity_MembersInjector implements MembersInjector<CheckInBarcodesActivity> {

    @Override
    public void injectMembers(CheckInBarcodesActivity instance) {
        throw null;
    }
}
