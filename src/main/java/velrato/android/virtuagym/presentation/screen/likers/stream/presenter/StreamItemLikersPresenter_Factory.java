/*
 * Dagger Factory for StreamItemLikersPresenter; get() is the provider method a component invokes
 * whenever that presenter is needed.
 */
package velrato.android.virtuagym.presentation.screen.likers.stream.presenter;

import dagger.internal.Factory;

public final class StreamItemLikersPresenter_Factory
    implements Factory<StreamItemLikersPresenter> {

    @Override
    public StreamItemLikersPresenter get() {
        new StreamItemLikersPresenter();
        throw null;
    }

}
