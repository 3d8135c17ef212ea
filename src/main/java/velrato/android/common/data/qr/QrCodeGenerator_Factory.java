/*
 * Dagger Factory that makes a new QrCodeGenerator with its no-argument constructor on each get.
 */
package velrato.android.common.data.qr;

import dagger.internal.Factory;

public final class QrCodeGenerator_Factory implements Factory<QrCodeGenerator> {
  @Override
  public QrCodeGenerator get() {
    return new QrCodeGenerator();
  }

  public static final class InstanceHolder {
  }
}
