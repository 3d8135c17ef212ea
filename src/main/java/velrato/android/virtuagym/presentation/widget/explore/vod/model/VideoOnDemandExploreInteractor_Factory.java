/*
 * Implements Dagger's Factory, yet get() never returns: throw null raises a NullPointerException
 * on every call.
 */
package velrato.android.virtuagym.presentation.widget.explore.vod.model;

import dagger.internal.Factory;

public final class VideoOnDemandExploreInteractor_Factory implements Factory {

    @Override
    public Object get() {
        throw null;
    }
}
