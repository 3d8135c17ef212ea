/*
 * Dagger MembersInjector for CardioDataCollectionView, used to set injected members on a view
 * built elsewhere.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view;

import dagger.MembersInjector;

public final class CardioDataCollectionView_MembersInjector implements MembersInjector<CardioDataCollectionView> {
  @Override
  public void injectMembers(CardioDataCollectionView instance) {
    throw null;
  }
}
