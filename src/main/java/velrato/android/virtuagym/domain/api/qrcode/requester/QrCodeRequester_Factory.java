/*
 * Implements Dagger's Factory contract for QrCodeRequester, so the dependency graph obtains
 * instances through get().
 */
package velrato.android.virtuagym.domain.api.qrcode.requester;

import dagger.internal.Factory;

public final class QrCodeRequester_Factory implements Factory<QrCodeRequester> {
  @Override
  public QrCodeRequester get() {
    throw null;
  }
}
