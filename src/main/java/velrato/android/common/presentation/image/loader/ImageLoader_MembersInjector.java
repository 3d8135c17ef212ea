/*
 * Dagger MembersInjector for ImageLoader; injectMembers receives the loader and throws
 * NullPointerException on each call.
 */
package velrato.android.common.presentation.image.loader;

import dagger.MembersInjector;

public final class ImageLoader_MembersInjector implements MembersInjector<ImageLoader> {
  @Override
  public void injectMembers(ImageLoader instance) {
    throw new NullPointerException();
  }
}
