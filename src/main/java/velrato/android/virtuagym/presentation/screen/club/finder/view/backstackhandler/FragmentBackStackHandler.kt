/*
 * Pushes an empty back stack entry so that a back press pops it, and reports that pop on
 * FragmentBackStackHandlerBus. pushBackStackEntry commits the entry, marks the handler active and
 * starts listening. onBackStackChanged detects a drop in entry count, deactivates and unregisters
 * the handler, and posts sOnBackStackPopped. popHandledEntry unregisters before popping, so
 * popping in code posts nothing.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler

import androidx.fragment.app.FragmentManager
import com.belvevia.certificatetransparency.postToBus

class FragmentBackStackHandler(var fragmentManager: FragmentManager) :FragmentManager.OnBackStackChangedListener {

    /**
     * This is the count seen on the previous callback. A push moves it to 1, for example, and a
     * later back press yields 0 < 1, which is treated as a pop.
     */
    var lastBackStackCount: Int = 0
    var handlerActive = false

    var bus = FragmentBackStackHandlerBus()

    init {
        fragmentManager.backStackEntryCount
    }

    fun popHandledEntry(){
        fragmentManager.removeOnBackStackChangedListener(this)
        handlerActive = false
        fragmentManager.popBackStackImmediate()
    }

    /**
     * While an entry is active, further calls are refused with false, so at most one entry is on
     * the stack at a time.
     */
    fun pushBackStackEntry(): Boolean{
        if (!handlerActive){
            // The transaction has no operations and only a back stack name. The commit is
            // asynchronous, so the count increases in a later callback.
            fragmentManager
                    .beginTransaction()
                    .addToBackStack(FragmentBackStackHandler::class.java.simpleName)
                    .commit()
            handlerActive = true
            fragmentManager.addOnBackStackChangedListener(this)
            return true
        } else {
            return false
        }
    }

    override fun onBackStackChanged() {
        val bsc = fragmentManager.backStackEntryCount

        if (bsc < this@FragmentBackStackHandler.lastBackStackCount){

            handlerActive = false
            fragmentManager.removeOnBackStackChangedListener(this)
            // Our entry was popped by a back press: stop listening and publish it on the bus
            postToBus(FragmentBackStackHandlerBus.sOnBackStackPopped, null)
        }

        lastBackStackCount = bsc
    }

}
