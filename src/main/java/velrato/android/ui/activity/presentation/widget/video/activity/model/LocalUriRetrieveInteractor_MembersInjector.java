/*
 * Implements Dagger's MembersInjector contract for LocalUriRetrieveInteractor, whose injectMembers
 * Dagger calls on an existing instance.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model;

import dagger.MembersInjector;

public final class LocalUriRetrieveInteractor_MembersInjector implements MembersInjector<LocalUriRetrieveInteractor> {
  @Override
  public void injectMembers(LocalUriRetrieveInteractor instance) {
    throw null;
  }
}
