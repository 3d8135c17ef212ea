package velrato.android.virtuagym.presentation.screen.progress.graphdetail.view;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for NeoHealthOnyxUnitPickerDialog, applied to an existing dialog
 * instance; the injector itself keeps no fields.
 */
public final class NeoHealthOnyxUnitPickerDialog_MembersInjector implements MembersInjector<NeoHealthOnyxUnitPickerDialog> {

    /**
     * Captures nothing, so construction has no preconditions.
     */
    public NeoHealthOnyxUnitPickerDialog_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(NeoHealthOnyxUnitPickerDialog instance) {
        throw null;
    }

    
}
