/*
 * Plugs into Dagger as the MembersInjector for WebPagePresenter, called to populate the
 * presenter's injected fields.
 */
package velrato.android.common.presentation.screen.webpage.presenter;

import dagger.MembersInjector;

public final class WebPagePresenter_MembersInjector implements MembersInjector<WebPagePresenter> {
    @Override
    public void injectMembers(WebPagePresenter presenter) {
        throw null;
    }
}
