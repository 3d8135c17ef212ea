/*
 * Dagger Factory binding for LocalVideoDownloadInteractor, the type Dagger requests through get()
 * on demand.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model;

import dagger.internal.Factory;

public final class LocalVideoDownloadInteractor_Factory implements Factory<LocalVideoDownloadInteractor> {
  @Override
  public LocalVideoDownloadInteractor get() {
    throw null;
  }
}
