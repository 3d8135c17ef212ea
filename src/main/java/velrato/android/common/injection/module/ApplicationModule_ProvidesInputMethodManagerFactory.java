/*
 * Gives the InputMethodManager binding by asking the module's context for the input method system
 * service. If the service is missing, a NullPointerException with the shown message is thrown
 * instead of null being returned.
 */
package velrato.android.common.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.view.inputmethod.InputMethodManager;

public final class ApplicationModule_ProvidesInputMethodManagerFactory implements Factory<InputMethodManager> {
  public final ApplicationModule module;

  public ApplicationModule_ProvidesInputMethodManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public InputMethodManager get() {
    // Nothing is cached, so each get repeats the lookup.
    InputMethodManager result = (InputMethodManager) module.context.getSystemService(Context.INPUT_METHOD_SERVICE);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
