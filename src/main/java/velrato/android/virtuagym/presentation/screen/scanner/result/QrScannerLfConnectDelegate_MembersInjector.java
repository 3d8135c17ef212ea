/*
 * Dagger MembersInjector that casts the target to QrScannerLfConnectDelegate, then always throws a
 * NullPointerException via throw null.
 */
package velrato.android.virtuagym.presentation.screen.scanner.result;

import dagger.MembersInjector;

public final class QrScannerLfConnectDelegate_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object target) {
    QrScannerLfConnectDelegate instance = (QrScannerLfConnectDelegate) target;
    throw null;
  }
}
