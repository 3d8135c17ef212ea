/*
 * Dagger Factory that builds a new HttpRequester on every get and gives it an inner Client bound
 * to that same instance.
 */
package velrato.android.common.data.http;

import dagger.internal.Factory;

public final class HttpRequester_Factory implements Factory<HttpRequester> {
  @Override
  public HttpRequester get() {
    HttpRequester instance = new HttpRequester();
    instance.client = instance.new Client();
    return instance;
  }

  public static final class InstanceHolder {
  }
}
