package velrato.android.common.presentation.base

/**
 * Presenter of a whole screen; the screen starts it and asks it to track the screen view.
 */
abstract class ScreenPresenter : Presenter() {

    open fun start() {}

    open fun trackScreen() {}

    open fun trackScreenView() {}

    open fun sendScreenEvent() {}
}
