/*
 * Dagger MembersInjector for ImageUploaderInteractor; injectMembers receives the interactor
 * instance and throws NullPointerException on every call.
 */
package velrato.android.common.presentation.image.uploader;

import dagger.MembersInjector;

public final class ImageUploaderInteractor_MembersInjector implements MembersInjector<ImageUploaderInteractor> {
  @Override
  public void injectMembers(ImageUploaderInteractor instance) {
    throw new NullPointerException();
  }
}
