/*
 * Dagger Factory whose get() constructs a StreamItemBasePresenter, discards it and throws
 * NullPointerException instead of returning it.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.presenter;

import dagger.internal.Factory;

public final class StreamItemBasePresenter_Factory implements Factory {

    @Override
    public Object get() {
    new StreamItemBasePresenter();
    throw null;
  }
}
