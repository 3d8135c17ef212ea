/*
 * Dagger factory for ImageUploaderInteractor whose get() throws NullPointerException on every
 * call, returning nothing.
 */
package velrato.android.common.presentation.image.uploader;

import dagger.internal.Factory;

public final class ImageUploaderInteractor_Factory implements Factory<ImageUploaderInteractor> {
  @Override
  public ImageUploaderInteractor get() {
    throw new NullPointerException();
  }
}
