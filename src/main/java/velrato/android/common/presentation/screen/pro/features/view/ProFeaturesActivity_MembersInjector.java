/*
 * Plugs into Dagger as the MembersInjector for ProFeaturesActivity, called to populate the
 * activity's injected fields.
 */
package velrato.android.common.presentation.screen.pro.features.view;

import dagger.MembersInjector;

public final class ProFeaturesActivity_MembersInjector implements MembersInjector<ProFeaturesActivity> {
    @Override
    public void injectMembers(ProFeaturesActivity activity) {
        throw null;
    }
}
