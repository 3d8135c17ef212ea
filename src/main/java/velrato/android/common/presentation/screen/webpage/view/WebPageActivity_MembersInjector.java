/*
 * Plugs into Dagger as the MembersInjector for WebPageActivity, called to populate the activity's
 * injected fields.
 */
package velrato.android.common.presentation.screen.webpage.view;

import dagger.MembersInjector;

public final class WebPageActivity_MembersInjector implements MembersInjector<WebPageActivity> {
    @Override
    public void injectMembers(WebPageActivity activity) {
        throw null;
    }
}
