/*
 * Implements the fragment component with no members, and its nested Builder is empty too.
 */
package velrato.android.features.vod.injection.component;

public final class DaggerVideoOnDemandFragmentComponent implements VideoOnDemandFragmentComponent {
  public static final class Builder {
  }
}
