/*
 * Dagger MembersInjector type for NeoHealthOnyxMeasureModelCoaching; injectMembers is where Dagger
 * sets an existing instance's @Inject members.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.measure.model;

import dagger.MembersInjector;

public final class NeoHealthOnyxMeasureModelCoaching_MembersInjector implements MembersInjector<NeoHealthOnyxMeasureModelCoaching> {
  @Override
  public void injectMembers(NeoHealthOnyxMeasureModelCoaching instance) {
    throw null;
  }
}
