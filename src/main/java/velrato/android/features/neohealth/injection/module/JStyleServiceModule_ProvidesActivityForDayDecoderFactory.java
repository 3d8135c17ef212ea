/*
 * Raw Dagger Factory whose get() executes throw null, so every call raises a NullPointerException.
 */
package velrato.android.features.neohealth.injection.module;

import dagger.internal.Factory;

public final class JStyleServiceModule_ProvidesActivityForDayDecoderFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
