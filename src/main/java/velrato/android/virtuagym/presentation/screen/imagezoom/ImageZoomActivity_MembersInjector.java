/*
 * Dagger MembersInjector for ImageZoomActivity, called with an activity the framework has already
 * created.
 */
package velrato.android.virtuagym.presentation.screen.imagezoom;

import dagger.MembersInjector;

public final class ImageZoomActivity_MembersInjector implements MembersInjector<ImageZoomActivity> {
  @Override
  public void injectMembers(ImageZoomActivity instance) {
    throw null;
  }

}
