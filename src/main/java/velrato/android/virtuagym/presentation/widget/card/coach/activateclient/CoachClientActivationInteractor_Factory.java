/*
 * Implements Dagger's raw Factory type in the client activation package, so get takes no arguments
 * and returns Object.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activateclient;

import dagger.internal.Factory;

public final class CoachClientActivationInteractor_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
