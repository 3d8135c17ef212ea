/*
 * Exposes a CustomHomeScreenFragment's presenter as a mutable Kotlin property reference, reading
 * and writing it through the reference's receiver.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view

import velrato.android.virtuagym.presentation.screen.home.custom.presenter.CustomHomeScreenPresenter
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Property reference to the presenter of the bound CustomHomeScreenFragment.
class PresenterProperty protected constructor() : MutablePropertyReference0Impl(null, null, null, 0) {
    /**
     * Any receiver other than the fragment fails the cast with ClassCastException.
     */
    override fun get(): Any? {
        return (receiver as CustomHomeScreenFragment).presenter
    }

    /**
     * A value that is not a CustomHomeScreenPresenter fails the cast before assignment.
     */
    override fun set(value: Any?) {
        (receiver as CustomHomeScreenFragment).presenter = value as CustomHomeScreenPresenter
    }
}
