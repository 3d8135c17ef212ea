/*
 * Implements Dagger's Factory for ActivityInstructionAdapter; each get call builds a fresh adapter
 * with its no-argument constructor, caching nothing between calls.
 */
package velrato.android.virtuagym.presentation.screen.activity.instructions.view;

import dagger.internal.Factory;

public final class ActivityInstructionAdapter_Factory implements Factory<ActivityInstructionAdapter> {
  @Override
  public ActivityInstructionAdapter get() {
    return new ActivityInstructionAdapter();
  }

  public static final class InstanceHolder {
  }
}
