/*
 * Dagger factory for ImageLoader whose get() throws NullPointerException on every call.
 */
package velrato.android.common.presentation.image.loader;

import dagger.internal.Factory;

public final class ImageLoader_Factory implements Factory<ImageLoader> {
  @Override
  public ImageLoader get() {
    throw new NullPointerException();
  }
}
