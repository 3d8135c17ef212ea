/*
 * Dagger Factory for StreamItemDetailPresenter whose get constructs an instance, discards it, then
 * throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.presenter;

import dagger.internal.Factory;

public final class StreamItemDetailPresenter_Factory implements Factory<StreamItemDetailPresenter> {
  @Override
  public StreamItemDetailPresenter get() {
    new StreamItemDetailPresenter();
    throw null;
  }
}
