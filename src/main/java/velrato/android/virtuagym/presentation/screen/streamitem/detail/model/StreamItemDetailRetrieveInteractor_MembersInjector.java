/*
 * Implements Dagger's MembersInjector for StreamItemDetailRetrieveInteractor; injectMembers
 * assigns no fields and always throws NullPointerException on each call.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.model;

import dagger.MembersInjector;

public final class StreamItemDetailRetrieveInteractor_MembersInjector implements MembersInjector<StreamItemDetailRetrieveInteractor> {
  @Override
  public void injectMembers(StreamItemDetailRetrieveInteractor interactor) {
    throw null;
  }
}
