/*
 * Dagger Factory for SendCommentInteractor; get never returns an instance and always throws
 * NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.model;

import dagger.internal.Factory;

public final class SendCommentInteractor_Factory implements Factory<SendCommentInteractor> {
  @Override
  public SendCommentInteractor get() {
    throw null;
  }
}
