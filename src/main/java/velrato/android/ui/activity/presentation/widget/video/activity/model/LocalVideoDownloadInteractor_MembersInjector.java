/*
 * Implements Dagger's MembersInjector contract for LocalVideoDownloadInteractor, whose
 * injectMembers Dagger calls on an existing instance.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model;

import dagger.MembersInjector;

public final class LocalVideoDownloadInteractor_MembersInjector implements MembersInjector<LocalVideoDownloadInteractor> {
  @Override
  public void injectMembers(LocalVideoDownloadInteractor instance) {
    throw null;
  }
}
