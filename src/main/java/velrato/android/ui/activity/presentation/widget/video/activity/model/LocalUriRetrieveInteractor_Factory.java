/*
 * Dagger Factory binding for LocalUriRetrieveInteractor, the type Dagger requests through get().
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model;

import dagger.internal.Factory;

public final class LocalUriRetrieveInteractor_Factory implements Factory<LocalUriRetrieveInteractor> {
  @Override
  public LocalUriRetrieveInteractor get() {
    throw null;
  }
}
