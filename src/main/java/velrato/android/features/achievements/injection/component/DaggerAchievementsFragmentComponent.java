/*
 * Implements AchievementsFragmentComponent with no fields or methods of its own, only an empty
 * nested Builder.
 */
package velrato.android.features.achievements.injection.component;

public final class DaggerAchievementsFragmentComponent implements AchievementsFragmentComponent {
  public static final class Builder {
  }
}
