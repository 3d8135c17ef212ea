/*
 * Tracks the club finder's current screen state as an integer and records every earlier state in a
 * list. setState appends the outgoing state to the history before switching, then posts a
 * StateChanged event on the shared ClubFinderBus subject. getPreviousState reads the last history
 * entry. For example, starting at 0, setState(2) then setState(3) leaves history [0, 2], current
 * 3, and previous 2.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view

import com.belvevia.certificatetransparency.postToBus

class ClubFinderStateHandler {

    companion object {
        private var instance: ClubFinderStateHandler? = null

        /**
         * The instance is created on the first call and the same object is returned afterwards.
         */
        @JvmStatic fun getInstance(): ClubFinderStateHandler {
            if (ClubFinderStateHandler.instance == null) {
                ClubFinderStateHandler.instance = ClubFinderStateHandler()
            }

            return ClubFinderStateHandler.instance as ClubFinderStateHandler
        }
    }

    var currentState = 0
    var stateHistory: MutableList<Int> = ArrayList()

    var bus = ClubFinderBus()

    fun getPreviousState(): Int {
        if (this.stateHistory.size > 0) {
            return this.stateHistory[this.stateHistory.size - 1]
        } else {
            // With no history yet, 0 is reported, which matches the initial currentState.
            return 0
        }
    }

    fun setState(state: Int) {
        this.stateHistory.add(this.currentState)
        this.currentState = state

        val stateChanged = StateChanged(state)
        postToBus(ClubFinderBus.sOnStateChanged, stateChanged)
    }

    /**
     * As an inner class, a StateChanged can only be constructed through a ClubFinderStateHandler
     * instance.
     */
    inner class StateChanged(var state: Int)
}
