/*
 * Display commands for a developer-settings screen, and DevSettingsPresenter holds one as its
 * view. No method returns a value; a few take one String.
 */
package velrato.android.common.presentation.screen.devsettings.view

interface DevSettingsView {
    fun showDialog()
    fun showTitle(title: String)
    fun showToast(message: String)
    fun showMessage(message: String)
    fun hideLoading()
    fun showError()
    fun hideDialog()
    fun hideProgress()
    fun showSaved()
    fun showEmptyState()
    fun showContent()
    fun showSettings()
    fun showProgress()
    fun refresh()
    fun clearCache()
    fun clearSelection()
}
