/*
 * Dagger Factory for the ActivityListItemLinkInteractor binding, implementing the raw untyped get
 * method.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import dagger.internal.Factory;

public final class ActivityListItemLinkInteractor_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
