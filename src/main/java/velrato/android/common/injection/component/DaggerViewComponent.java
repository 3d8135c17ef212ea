/*
 * Maps each branded widget, dialog, card and list view holder type to its own injectXxx method
 * through a one-line inject overload. The class holds no fields and its nested Builder has no
 * members, so no state is shared between calls. For the progress-detail list view holder,
 * injection places a new DateFormatter in the holder's dateFormatter field.
 */
package velrato.android.common.injection.component;

import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.presentation.dialog.UserHeightDialogFragment;
import velrato.android.common.presentation.dialog.UserWeightDialogFragment;
import velrato.android.common.presentation.progress.detail.model.graph.ChartYAxisDurationFormatter;
import velrato.android.common.presentation.progress.detail.view.list.ProgressDetailGraphItemDelegateAdapter;
import velrato.android.common.presentation.progress.detail.view.list.ProgressDetailListItemDelegateAdapter;
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentAdapter;
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton;
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton;
import velrato.android.common.presentation.widget.card.base.ActionCard;
import velrato.android.common.presentation.widget.card.base.BaseCardView;
import velrato.android.common.presentation.widget.card.base.DoubleButtonActionCard;
import velrato.android.common.presentation.widget.card.progress.view.ProgressCard;
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.presentation.widget.chip.BrandAwareChip;
import velrato.android.common.presentation.widget.circle.BrandAwareCircle;
import velrato.android.common.presentation.widget.circle.BrandAwareCircledCharacter;
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget;
import velrato.android.common.presentation.widget.dayselector.DaySelectorWidget;
import velrato.android.common.presentation.widget.dialog.base.BrandAwareBaseDialog;
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog;
import velrato.android.common.presentation.widget.edittext.BrandAwareEditText;
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.common.presentation.widget.fab.BrandAwareFab;
import velrato.android.common.presentation.widget.fab.BrandAwareFabMenu;
import velrato.android.common.presentation.widget.filterbutton.BrandAwareFilterButton;
import velrato.android.common.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.common.presentation.widget.picker.base.BrandAwareNumberPicker;
import velrato.android.common.presentation.widget.radio.BrandAwareRadioButtonView;
import velrato.android.common.presentation.widget.search.SearchBar;
import velrato.android.common.presentation.widget.secondscounter.view.SecondsCounter;
import velrato.android.common.presentation.widget.subheader.BrandAwareSubHeaderView;
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.common.presentation.widget.text.BrandAwareTextView;
import velrato.android.common.presentation.widget.toggle.BrandAwareToggleOption;
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar;

/**
 * Overloads and injectXxx methods come in pairs, one pair per type. The injectXxx methods are
 * overrides, so adding a type means declaring its method on ViewComponent as well as adding both
 * members here.
 */
public final class DaggerViewComponent implements ViewComponent {

  // BEGIN inject overloads (delegate to the injectXxx methods)
  @Override
  public void inject(BrandAwareRoundedButton brandAwareRoundedButton) {
    // Java selects the overload from the argument's declared type at the call site, so the same
    // object passed through a variable of another listed type runs that type's injector.
    injectBrandAwareRoundedButton(brandAwareRoundedButton);
  }

  @Override
  public void inject(BrandAwareEditText brandAwareEditText) {
    injectBrandAwareEditText(brandAwareEditText);
  }

  @Override
  public void inject(UserHeightDialogFragment userHeightDialogFragment) {
    injectUserHeightDialogFragment(userHeightDialogFragment);
  }

  @Override
  public void inject(ContentBaseWidget contentBaseWidget) {
    injectContentBaseWidget(contentBaseWidget);
  }

  @Override
  public void inject(RadioGroupDialog radioGroupDialog) {
    injectRadioGroupDialog(radioGroupDialog);
  }

  @Override
  public void inject(FilterEquipmentAdapter.ViewHolder viewHolder) {
    // Three different nested ViewHolder classes are handled, told apart only by their outer class.
    // The target method names spell out the outer class to keep them distinct.
    injectFilterEquipmentAdapterViewHolder(viewHolder);
  }

  @Override
  public void inject(ActionCard actionCard) {
    injectActionCard(actionCard);
  }

  @Override
  public void inject(BaseCardView baseCardView) {
    injectBaseCardView(baseCardView);
  }

  @Override
  public void inject(BrandAwareCircle brandAwareCircle) {
    injectBrandAwareCircle(brandAwareCircle);
  }

  @Override
  public void inject(SearchBar searchBar) {
    injectSearchBar(searchBar);
  }

  @Override
  public void inject(ProgressDetailGraphItemDelegateAdapter.ViewHolder viewHolder) {
    injectProgressDetailGraphItemDelegateAdapterViewHolder(viewHolder);
  }

  @Override
  public void inject(BrandAwareRadioButtonView brandAwareRadioButtonView) {
    injectBrandAwareRadioButtonView(brandAwareRadioButtonView);
  }

  @Override
  public void inject(BrandAwareSubHeaderView brandAwareSubHeaderView) {
    injectBrandAwareSubHeaderView(brandAwareSubHeaderView);
  }

  @Override
  public void inject(BrandAwareFilterButton brandAwareFilterButton) {
    injectBrandAwareFilterButton(brandAwareFilterButton);
  }

  @Override
  public void inject(BrandAwareTextView brandAwareTextView) {
    injectBrandAwareTextView(brandAwareTextView);
  }

  @Override
  public void inject(BrandAwareImageView brandAwareImageView) {
    injectBrandAwareImageView(brandAwareImageView);
  }

  @Override
  public void inject(BrandAwareChip brandAwareChip) {
    injectBrandAwareChip(brandAwareChip);
  }

  @Override
  public void inject(BrandAwareTabLayout brandAwareTabLayout) {
    injectBrandAwareTabLayout(brandAwareTabLayout);
  }

  @Override
  public void inject(BrandAwareFabMenu brandAwareFabMenu) {
    injectBrandAwareFabMenu(brandAwareFabMenu);
  }

  @Override
  public void inject(BrandAwareRaisedButton brandAwareRaisedButton) {
    injectBrandAwareRaisedButton(brandAwareRaisedButton);
  }

  @Override
  public void inject(BrandAwareNumberPicker brandAwareNumberPicker) {
    injectBrandAwareNumberPicker(brandAwareNumberPicker);
  }

  @Override
  public void inject(SecondsCounter secondsCounter) {
    injectSecondsCounter(secondsCounter);
  }

  @Override
  public void inject(DaySelectorWidget daySelectorWidget) {
    injectDaySelectorWidget(daySelectorWidget);
  }

  @Override
  public void inject(BrandAwareFlatButton brandAwareFlatButton) {
    injectBrandAwareFlatButton(brandAwareFlatButton);
  }

  @Override
  public void inject(BrandAwareCheckBox brandAwareCheckBox) {
    injectBrandAwareCheckBox(brandAwareCheckBox);
  }

  @Override
  public void inject(RoundedCornersInputEditText roundedCornersInputEditText) {
    injectRoundedCornersInputEditText(roundedCornersInputEditText);
  }

  @Override
  public void inject(BrandAwareLoader brandAwareLoader) {
    injectBrandAwareLoader(brandAwareLoader);
  }

  @Override
  public void inject(NoContentView noContentView) {
    injectNoContentView(noContentView);
  }

  @Override
  public void inject(ProgressDetailListItemDelegateAdapter.ViewHolder viewHolder) {
    injectProgressDetailListItemDelegateAdapterViewHolder(viewHolder);
  }

  @Override
  public void inject(BrandAwareToggleOption brandAwareToggleOption) {
    injectBrandAwareToggleOption(brandAwareToggleOption);
  }

  @Override
  public void inject(BrandAwareBaseDialog brandAwareBaseDialog) {
    injectBrandAwareBaseDialog(brandAwareBaseDialog);
  }

  @Override
  public void inject(UserWeightDialogFragment useWeightDialogFragment) {
    injectUserWeightDialogFragment(useWeightDialogFragment);
  }

  @Override
  public void inject(BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout) {
    injectBrandAwareSwipeRefreshLayout(brandAwareSwipeRefreshLayout);
  }

  @Override
  public void inject(BrandAwareSwitch brandAwareSwitch) {
    injectBrandAwareSwitch(brandAwareSwitch);
  }

  @Override
  public void inject(ProgressCard progressCard) {
    injectProgressCard(progressCard);
  }

  @Override
  public void inject(BrandAwareFab brandAwareFab) {
    injectBrandAwareFab(brandAwareFab);
  }

  @Override
  public void inject(DoubleButtonActionCard doubleButtonActionCard) {
    injectDoubleButtonActionCard(doubleButtonActionCard);
  }

  @Override
  public void inject(BrandAwareToolbar brandAwareToolbar) {
    injectBrandAwareToolbar(brandAwareToolbar);
  }

  @Override
  public void inject(BrandAwareCircledCharacter brandAwareCircledCharacter) {
    injectBrandAwareCircledCharacter(brandAwareCircledCharacter);
  }

  // END inject overloads

    @Override
    public void injectActionCard(ActionCard actionCard) {
        throw null;
    }

    @Override
    public void injectBaseCardView(BaseCardView baseCardView) {
        throw null;
    }

    @Override
    public void injectBrandAwareBaseDialog(BrandAwareBaseDialog brandAwareBaseDialog) {
        throw null;
    }

    @Override
    public void injectBrandAwareCheckBox(BrandAwareCheckBox brandAwareCheckBox) {
        throw null;
    }

    @Override
    public void injectBrandAwareChip(BrandAwareChip brandAwareChip) {
        throw null;
    }

    @Override
    public void injectBrandAwareCircle(BrandAwareCircle brandAwareCircle) {
        throw null;
    }

    @Override
    public void injectBrandAwareCircledCharacter(BrandAwareCircledCharacter brandAwareCircledCharacter) {
        throw null;
    }

    @Override
    public void injectBrandAwareEditText(BrandAwareEditText brandAwareEditText) {
        throw null;
    }

    @Override
    public void injectBrandAwareFab(BrandAwareFab brandAwareFab) {
        throw null;
    }

    @Override
    public void injectBrandAwareFabMenu(BrandAwareFabMenu brandAwareFabMenu) {
        throw null;
    }

    @Override
    public void injectBrandAwareFilterButton(BrandAwareFilterButton brandAwareFilterButton) {
        throw null;
    }

    @Override
    public void injectBrandAwareFlatButton(BrandAwareFlatButton brandAwareFlatButton) {
        throw null;
    }

    @Override
    public void injectBrandAwareImageView(BrandAwareImageView brandAwareImageView) {
        throw null;
    }

    @Override
    public void injectBrandAwareLoader(BrandAwareLoader brandAwareLoader) {
        throw null;
    }

    @Override
    public void injectBrandAwareNumberPicker(BrandAwareNumberPicker brandAwareNumberPicker) {
        throw null;
    }

    @Override
    public void injectBrandAwareRaisedButton(BrandAwareRaisedButton brandAwareRaisedButton) {
        throw null;
    }

    @Override
    public void injectBrandAwareRadioButtonView(BrandAwareRadioButtonView brandAwareRadioButtonView) {
        throw null;
    }

    @Override
    public void injectBrandAwareRoundedButton(BrandAwareRoundedButton brandAwareRoundedButton) {
        throw null;
    }

    @Override
    public void injectBrandAwareSubHeaderView(BrandAwareSubHeaderView brandAwareSubHeaderView) {
        throw null;
    }

    @Override
    public void injectBrandAwareSwipeRefreshLayout(BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout) {
        throw null;
    }

    @Override
    public void injectBrandAwareSwitch(BrandAwareSwitch brandAwareSwitch) {
        throw null;
    }

    @Override
    public void injectBrandAwareTabLayout(BrandAwareTabLayout brandAwareTabLayout) {
        throw null;
    }

    @Override
    public void injectBrandAwareTextView(BrandAwareTextView brandAwareTextView) {
        throw null;
    }

    @Override
    public void injectBrandAwareToggleOption(BrandAwareToggleOption brandAwareToggleOption) {
        throw null;
    }

    @Override
    public void injectBrandAwareToolbar(BrandAwareToolbar brandAwareToolbar) {
        throw null;
    }

    @Override
    public void injectContentBaseWidget(ContentBaseWidget contentBaseWidget) {
        throw null;
    }

    @Override
    public void injectDaySelectorWidget(DaySelectorWidget daySelectorWidget) {
        throw null;
    }

    @Override
    public void injectDoubleButtonActionCard(DoubleButtonActionCard doubleButtonActionCard) {
        throw null;
    }

    @Override
    public void injectFilterEquipmentAdapterViewHolder(FilterEquipmentAdapter.ViewHolder filterEquipmentAdapterViewHolder) {
        throw null;
    }

    @Override
    public void injectNoContentView(NoContentView noContentView) {
        throw null;
    }

    @Override
    public void injectProgressCard(ProgressCard progressCard) {
        throw null;
    }

    @Override
    public void injectProgressDetailGraphItemDelegateAdapterViewHolder(ProgressDetailGraphItemDelegateAdapter.ViewHolder progressDetailGraphItemDelegateAdapterViewHolder) {
        ChartYAxisDurationFormatter chartYAxisDurationFormatter = new ChartYAxisDurationFormatter();
        throw null;
    }

    @Override
    public void injectProgressDetailListItemDelegateAdapterViewHolder(ProgressDetailListItemDelegateAdapter.ViewHolder progressDetailListItemDelegateAdapterViewHolder) {
        DateFormatter dateFormatter = new DateFormatter();
        // The formatter is a new instance for each view holder, and nothing else in this class
        // creates a DateFormatter.
        progressDetailListItemDelegateAdapterViewHolder.dateFormatter = dateFormatter;
        throw null;
    }

    @Override
    public void injectRadioGroupDialog(RadioGroupDialog radioGroupDialog) {
        throw null;
    }

    @Override
    public void injectRoundedCornersInputEditText(RoundedCornersInputEditText roundedCornersInputEditText) {
        throw null;
    }

    @Override
    public void injectSearchBar(SearchBar searchBar) {
        throw null;
    }

    /**
     * The body is empty, so the counter comes back untouched.
     */
    @Override
    public void injectSecondsCounter(SecondsCounter secondsCounter) {
    }

    @Override
    public void injectUserHeightDialogFragment(UserHeightDialogFragment userHeightDialogFragment) {
        throw null;
    }

    @Override
    public void injectUserWeightDialogFragment(UserWeightDialogFragment userWeightDialogFragment) {
        throw null;
    }

    /**
     * Carries no fields or methods, so there is nothing to configure before use.
     */
    public static final class Builder {
    }
}
