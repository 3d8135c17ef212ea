package velrato.android.common.presentation.base

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Base of the presenters: gives each one a coroutine scope on the main thread, and holds the
 * lifecycle of the screen or view it serves (set by the injector).
 */
abstract class Presenter {

    val presenterScope: CoroutineScope = MainScope()

    /** Same scope as presenterScope; some callers use the short name. */
    val scope: CoroutineScope
        get() = presenterScope

    /** Same scope as presenterScope, under the name some callers use. */
    open val coroutineScope: CoroutineScope
        get() = presenterScope

    open lateinit var lifecycle: Lifecycle
}
