/*
 * Dagger MembersInjector for the nested CoachClientListAdapter.ViewHolder. Dagger joins the outer
 * and inner class names with an underscore to name it.
 */
package velrato.android.virtuagym.presentation.adapter.clientlist.view;

import dagger.MembersInjector;

public final class CoachClientListAdapter_ViewHolder_MembersInjector implements MembersInjector<CoachClientListAdapter.ViewHolder> {

  @Override
  public void injectMembers(CoachClientListAdapter.ViewHolder instance) {
    throw null;
  }
}
