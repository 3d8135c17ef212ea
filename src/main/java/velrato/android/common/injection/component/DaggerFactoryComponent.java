/*
 * Declares a FactoryComponent implementation whose nested Builder has no members.
 */
package velrato.android.common.injection.component;

public final class DaggerFactoryComponent implements FactoryComponent {
  public static final class Builder {
  }
}
