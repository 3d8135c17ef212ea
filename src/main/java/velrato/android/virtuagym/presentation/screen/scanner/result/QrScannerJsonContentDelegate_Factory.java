/*
 * Dagger Factory whose get() always ends in throw null, raising a NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.scanner.result;

import dagger.internal.Factory;

public final class QrScannerJsonContentDelegate_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
