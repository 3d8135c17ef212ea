/*
 * Dagger member injector for TipCard; injectMembers sets nothing and always throws.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.tabtip;

import dagger.MembersInjector;

public final class TipCard_MembersInjector implements MembersInjector<TipCard> {
    @Override
    public void injectMembers(TipCard tipCard) {
        throw null;
    }
}
