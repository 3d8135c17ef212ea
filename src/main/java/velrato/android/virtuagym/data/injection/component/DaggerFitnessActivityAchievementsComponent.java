package velrato.android.virtuagym.data.injection.component;

/**
 * This class has no fields or methods beyond an empty Builder, so it cannot produce any objects.
 */
public final class DaggerFitnessActivityAchievementsComponent implements FitnessActivityAchievementsComponent {
  public static final class Builder {
  }
}
