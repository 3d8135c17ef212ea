/*
 * Dagger Factory whose get builds a new SelectionLinkableValidator through its no-argument
 * constructor on every call and caches nothing.
 */
package velrato.android.ui.activity.domain.model.activity;

import dagger.internal.Factory;

public final class SelectionLinkableValidator_Factory implements Factory<SelectionLinkableValidator> {
  @Override
  public SelectionLinkableValidator get() {
    return new SelectionLinkableValidator();
  }

  public static final class InstanceHolder {
  }
}
