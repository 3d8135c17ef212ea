/*
 * Dagger MembersInjector that casts the target to QrScannerResultHandler, then always throws a
 * NullPointerException via throw null.
 */
package velrato.android.virtuagym.presentation.screen.scanner.result;

import dagger.MembersInjector;

public final class QrScannerResultHandler_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object target) {
    QrScannerResultHandler instance = (QrScannerResultHandler) target;
    throw null;
  }
}
