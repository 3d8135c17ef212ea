/*
 * Implements HabitFragmentComponent, declaring only an empty nested Builder class.
 */
package velrato.android.features.habits.injection.component;

public final class DaggerHabitFragmentComponent implements HabitFragmentComponent {
  public static final class Builder {
  }
}
