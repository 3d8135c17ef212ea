/*
 * Dagger Factory for ActivityMetadataPresenter; get builds a presenter through its no-argument
 * injectable constructor.
 */
package velrato.android.ui.activity.presentation.widget.activity.metadata;

import dagger.internal.Factory;

public final class ActivityMetadataPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new ActivityMetadataPresenter();
    throw null;
  }
}
