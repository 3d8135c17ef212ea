/*
 * Dagger factory whose get() builds a new ColorFilterFactory on each call and caches no instance.
 */
package velrato.android.common.presentation.color;

import dagger.internal.Factory;

public final class ColorFilterFactory_Factory implements Factory<ColorFilterFactory> {
  @Override
  public ColorFilterFactory get() {
    return new ColorFilterFactory();
  }

  public static final class InstanceHolder {
  }
}
