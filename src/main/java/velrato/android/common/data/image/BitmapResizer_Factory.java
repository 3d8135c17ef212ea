/*
 * Dagger Factory that makes a new BitmapResizer with its no-argument constructor on each get.
 */
package velrato.android.common.data.image;

import dagger.internal.Factory;

public final class BitmapResizer_Factory implements Factory<BitmapResizer> {
  @Override
  public BitmapResizer get() {
    return new BitmapResizer();
  }

  public static final class InstanceHolder {
  }
}
