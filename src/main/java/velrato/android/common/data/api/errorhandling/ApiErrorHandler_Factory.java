/*
 * Dagger factory that builds a new ApiErrorHandler on each get call through its no-argument
 * constructor; InstanceHolder declares no members.
 */
package velrato.android.common.data.api.errorhandling;

import dagger.internal.Factory;

/**
 * A factory for creating ApiErrorHandler instances.
 */
public final class ApiErrorHandler_Factory implements Factory<ApiErrorHandler> {
  @Override 
  public ApiErrorHandler get() {
    return new ApiErrorHandler();
  }

  public static final class InstanceHolder { 
  }
}
