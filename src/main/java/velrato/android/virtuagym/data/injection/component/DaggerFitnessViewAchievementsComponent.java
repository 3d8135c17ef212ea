/*
 * Fills the injected fields of three achievement widgets: the view holder, the badge and the
 * dialog. Values come from the ApplicationComponent or from newly built objects. The inject
 * overloads forward to injectViewHolder, injectBadge and injectDialog, so either entry point gives
 * the same result. Nothing is cached, so each badge gets its own ImageLoader and each view holder
 * its own AchievementBus.
 */
package velrato.android.virtuagym.data.injection.component;

import velrato.android.common.injection.module.ViewModule;
import android.content.Context;

import dagger.internal.Preconditions;

import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.features.achievements.presentation.AchievementBus;
import velrato.android.features.achievements.presentation.view.AchievementViewHolder;
import velrato.android.features.achievements.presentation.widget.AchievementBadge;
import velrato.android.features.achievements.presentation.widget.AchievementDialog;

public final class DaggerFitnessViewAchievementsComponent implements FitnessViewAchievementsComponent {

  // BEGIN inject overloads (delegate to the injectXxx methods)
  @Override
  public void inject(AchievementViewHolder holder) {
    injectViewHolder(holder);
  }

  @Override
  public void inject(AchievementBadge badge) {
    injectBadge(badge);
  }

  @Override
  public void inject(AchievementDialog dialog) {
    injectDialog(dialog);
  }

  // END inject overloads

  public final ApplicationComponent applicationComponent;

  /**
   * No null check here; build ensures the component is non-null before calling this constructor.
   */
  public DaggerFitnessViewAchievementsComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  @Override
  public void injectViewHolder(AchievementViewHolder viewHolder) {
    // A new AchievementBus for each view holder; nothing is read from the application component.
    viewHolder.achievementBus = new AchievementBus();
  }

  @Override
  public void injectBadge(AchievementBadge badge) {
    // The loader and the badge each read the platform URL through separate getPlatformUrl calls
    // rather than sharing one read.
    badge.imageLoader = createImageLoader();
    // If getPrimaryColor returns null, the check throws after imageLoader has already been set,
    // leaving the badge partly filled.
    PrimaryColor primaryColor = applicationComponent.getPrimaryColor();
    Preconditions.checkNotNull(primaryColor, "Cannot return null from a non-@Nullable component method");
    badge.primaryColor = primaryColor;
    PlatformUrl platformUrl = applicationComponent.getPlatformUrl();
    Preconditions.checkNotNull(platformUrl, "Cannot return null from a non-@Nullable component method");
    badge.platformUrl = platformUrl;
  }

  @Override
  public void injectDialog(AchievementDialog dialog) {
    // Both values come from the application component and are null-checked before assignment, so a
    // null accent color throws before dimensionConverter is read.
    AccentColor accentColor = applicationComponent.getAccentColor();
    Preconditions.checkNotNull(accentColor, "Cannot return null from a non-@Nullable component method");
    dialog.accentColor = accentColor;
    DimensionConverter dimensionConverter = applicationComponent.getDimensionConverter();
    Preconditions.checkNotNull(dimensionConverter, "Cannot return null from a non-@Nullable component method");
    dialog.dimensionConverter = dimensionConverter;
    createImageLoader();
  }

  /**
   * The application context is passed to the constructor and must be non-null; the platform URL is
   * set afterwards, so a null URL throws after construction and no loader is returned.
   */
  public final ImageLoader createImageLoader() {
    Context context = applicationComponent.getApplicationContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    ImageLoader imageLoader = new ImageLoader(context);
    PlatformUrl platformUrl = applicationComponent.getPlatformUrl();
    Preconditions.checkNotNull(platformUrl, "Cannot return null from a non-@Nullable component method");
    imageLoader.platformUrl = platformUrl;
    return imageLoader;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view module is optional; build requires only the application component.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    /** Taken for the view scope; none of this component's bindings read it. */
    public ViewModule viewModule;

    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder() {
    }
  
    /**
     * applicationComponent and setApplicationComponent behave the same, rejecting null at once;
     * the last value set is the one build uses.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if no application component was ever set.
     */
    public DaggerFitnessViewAchievementsComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFitnessViewAchievementsComponent(applicationComponent);
    }
}
}
