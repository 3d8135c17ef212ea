/*
 * Ends the session, tells the view, opens the start screen, and then finishes the view, in that
 * order.
 */
package velrato.android.virtuagym.presentation.screen.settings.main.presenter

suspend fun SettingsPresenter.logout() {
    sessionHandler.logout()
    view.onLoggedOut()
    navigator.openStartScreen(null, false)
    view.finish()
}
