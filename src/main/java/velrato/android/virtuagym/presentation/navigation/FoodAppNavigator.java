/*
 * Sends the user to the separate nutrition app, gated by account status. Users who pass the check
 * get a one-time explanatory dialog and after that a direct launch. Everyone else sees the
 * become-pro dialog, whose upgrade action opens the become-pro screen through Navigator.
 * Collaborators arrive by Dagger field injection, so they are null until injection runs.
 */
package velrato.android.virtuagym.presentation.navigation;

import android.app.Activity;
import android.app.Dialog;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.dialog.base.OkDialog;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import velrato.android.virtuagym.presentation.widget.dialog.food.OpenFoodAppDialog;
import velrato.virtuagym.client.android.R;

import app.db.sql.CommonUtils;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class FoodAppNavigator {

    /**
     * Package name used both for the install check and for every launch.
     */
    public static final String NUTRITION_APP_PACKAGE = "velrato.virtuagym.foodtracker";

    @Inject
    public Activity activity;
    @Inject
    public Navigator navigator;
    @Inject
    public ExternalActionHandler externalActionHandler;
    @Inject
    public ResourceRetriever resourceRetriever;
    @Inject
    public BecomeProController becomeProController;

    @Inject
    public FoodAppNavigator() {

    }

    public void promptFoodApp() {

        // Passes when the auth type is the default one or the user is pro. For example, a non-pro
        // account with a non-default auth type goes to the upsell branch.
        if (!VelratoAppBase.prefs.hasNonDefaultAuthType() || VelratoAppBase.prefs.isProUser()) {
            boolean appIsInstalled = externalActionHandler.isPackageInstalled(activity, NUTRITION_APP_PACKAGE);
            if (!VelratoAppBase.prefs.getBoolean("usersettings.prompted_nutritionapp_launch", false)) {
                // The flag is stored before the dialog shows, so dismissing the dialog still
                // counts as prompted.
                CommonUtils.putBoolean(VelratoAppBase.prefs.sharedPreferences, "usersettings.prompted_nutritionapp_launch", true);

                String title = resourceRetriever.getString(R.string.dialog_nutritionapp_prompt_launch);
                // Only the button label depends on the install state; the click action is the same
                // openApp call either way.
                int buttonTextRes = appIsInstalled ? R.string.dialog_button_nutritionapp_launch : R.string.dialog_button_nutritionapp_install;

                OpenFoodAppDialog openFoodAppDialog = new OpenFoodAppDialog(activity, title, buttonTextRes);
                openFoodAppDialog.setClickListener(new OkDialog.OkClickedListener() {
                    @Override
                    public void onOkClicked(Dialog dialog) {
                        externalActionHandler.openApp(NUTRITION_APP_PACKAGE);
                    }
                });
                openFoodAppDialog.show();
            } else {
                externalActionHandler.openApp(NUTRITION_APP_PACKAGE);
            }
        } else {
            becomeProController.showBecomeProDialog(BecomeProController.BecomeProMessageType.FOOD_APP_USAGE, new BecomeProController.Listener() {
                @Override
                public void onUpgradeRequested(@NotNull BecomeProController.BecomeProMessageType type) {
                    // Passes the message type's translation on to the become-pro screen.
                    navigator.openBecomePro(type.getTranslation());
                }
            });
        }
    }

}
