/*
 * Implements Dagger's Factory, but get() returns nothing: throw null raises a NullPointerException
 * on each call.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model;

import dagger.internal.Factory;

public final class StreamItemLikeInteractor_Factory implements Factory {

    @Override
    public Object get() {
    throw null;
  }
}
