/*
 * Dagger Factory for StreamItemDetailRetrieveInteractor; get never yields an instance and always
 * throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.model;

import dagger.internal.Factory;

public final class StreamItemDetailRetrieveInteractor_Factory implements Factory<StreamItemDetailRetrieveInteractor> {
  @Override
  public StreamItemDetailRetrieveInteractor get() {
    throw null;
  }
}
