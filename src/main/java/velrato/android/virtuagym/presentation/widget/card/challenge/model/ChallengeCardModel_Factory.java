/*
 * Implements Dagger's raw Factory type, so get takes no arguments and is declared to return a
 * plain Object.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge.model;

import dagger.internal.Factory;

public final class ChallengeCardModel_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
