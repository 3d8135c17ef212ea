/*
 * Implements Dagger's MembersInjector contract for QrCodeRequester, which Dagger calls to fill
 * injected members of an existing instance.
 */
package velrato.android.virtuagym.domain.api.qrcode.requester;

import dagger.MembersInjector;

public final class QrCodeRequester_MembersInjector implements MembersInjector<QrCodeRequester> {
  @Override
  public void injectMembers(QrCodeRequester qrCodeRequester) {
    throw null;
  }
}
