package velrato.android.virtuagym.presentation.screen.group.detail.model;

import dagger.internal.Factory;

/**
 * Factory class to instantiate a {@link StreamItemMapper}.
 */
public final class StreamItemMapper_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
