/*
 * Plugs into Dagger as the Factory for WebPagePresenter; get() builds one with its no-argument
 * constructor.
 */
package velrato.android.common.presentation.screen.webpage.presenter;

import dagger.internal.Factory;

public final class WebPagePresenter_Factory implements Factory<WebPagePresenter> {
    @Override
    public WebPagePresenter get() {
        new WebPagePresenter();
        throw null;
    }
}
