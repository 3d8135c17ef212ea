/*
 * Builds a reminder interactor, a Bluetooth controller and a NeoHealthGo device straight from the
 * application component, creating every object anew on each call. The reminder interactor embeds
 * its own freshly built NeoHealthGo. The interface methods and short accessors delegate to the
 * three builder methods, so every entry point returns a new graph. The Builder must receive a
 * non-null application component before build().
 */
package velrato.android.features.neohealth.injection.component;


import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.features.neohealth.data.bluetooth.BluetoothController;
import velrato.android.features.neohealth.data.bluetooth.BluetoothController_MembersInjector;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderInteractor;

public final class DaggerNeoHealthGoReceiverComponent implements NeoHealthGoReceiverComponent {
    public final ApplicationComponent applicationComponent;

    private DaggerNeoHealthGoReceiverComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ApplicationComponent applicationComponent;

        public Builder() {
        }

        /**
         * Rejects null at once with a bare NullPointerException rather than waiting for build().
         */
        public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
            if (applicationComponent == null) {
                throw new NullPointerException();
            }
            this.applicationComponent = applicationComponent;
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException if neither setter was called.
         */
        public DaggerNeoHealthGoReceiverComponent build() {
            Preconditions.checkBuilderRequirement(this.applicationComponent, ApplicationComponent.class);
            return new DaggerNeoHealthGoReceiverComponent(this.applicationComponent);
        }
    
    /**
     * Same effect as setApplicationComponent; checkNotNull also throws NullPointerException on
     * null, so either setter may be used before build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
}

    /**
     * Checks run in field order: context, app package, the embedded device's own lookups,
     * application context, then package manager; the first null among them throws
     * NullPointerException and nothing is returned.
     */
    public final NeoHealthGoReminderInteractor getNeoHealthGoReminderInteractor() {
        NeoHealthGoReminderInteractor neoHealthGoReminderInteractor = new NeoHealthGoReminderInteractor();
        neoHealthGoReminderInteractor.context = Preconditions.checkNotNull(this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        neoHealthGoReminderInteractor.appPackage = Preconditions.checkNotNull(this.applicationComponent.getAppPackage(), "Cannot return null from a non-@Nullable component method");
        neoHealthGoReminderInteractor.neoHealthGo = provideNeoHealthGo();
        PermissionChecker permissionChecker = new PermissionChecker();
        permissionChecker.context = Preconditions.checkNotNull(this.applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        neoHealthGoReminderInteractor.permissionChecker = permissionChecker;
        neoHealthGoReminderInteractor.packageManager = Preconditions.checkNotNull(this.applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        return neoHealthGoReminderInteractor;
    }

    /**
     * injectInit is called only after the context is assigned, following field-then-method
     * injection order.
     */
    public final BluetoothController getBluetoothController() {
        BluetoothController bluetoothController = new BluetoothController();
        bluetoothController.context = Preconditions.checkNotNull(this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        BluetoothController_MembersInjector.injectInit(bluetoothController);
        return bluetoothController;
    }

    /**
     * ClubFeatures is built inline with the application context, so the device and its
     * ClubFeatures hold two different UserDetails.
     */
    public final NeoHealthGo provideNeoHealthGo() {
        NeoHealthGo neoHealthGo = new NeoHealthGo();
        ClubFeatures clubFeatures = new ClubFeatures();
        clubFeatures.context = Preconditions.checkNotNull(this.applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        clubFeatures.userDetails = provideUserDetails();
        neoHealthGo.clubFeatures = clubFeatures;
        neoHealthGo.packageManager = Preconditions.checkNotNull(this.applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        neoHealthGo.userDetails = provideUserDetails();
        neoHealthGo.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        return neoHealthGo;
    }

    /**
     * Both interface methods and the short accessors below return the same kind of result as the
     * builders; each call still builds a new graph.
     */
    @Override public NeoHealthGoReminderInteractor provideNeoHealthGoReminderInteractor() { return getNeoHealthGoReminderInteractor(); }
    @Override public BluetoothController provideBluetoothController() { return getBluetoothController(); }
    public NeoHealthGoReminderInteractor reminderInteractor() { return getNeoHealthGoReminderInteractor(); }
    public BluetoothController bluetoothController() { return getBluetoothController(); }
    public NeoHealthGo neoHealthGo() { return provideNeoHealthGo(); }

    /**
     * Each UserDetails gets its own WeightConverter and throws if the context or resource
     * retriever is null.
     */
    public final UserDetails provideUserDetails() {
        UserDetails userDetails = new UserDetails();
        userDetails.context = Preconditions.checkNotNull(this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        userDetails.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        userDetails.weightConverter = new WeightConverter();
        return userDetails;
    }
}
