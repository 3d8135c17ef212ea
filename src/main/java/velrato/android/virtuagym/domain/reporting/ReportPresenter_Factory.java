/*
 * Dagger Provider for ReportPresenter whose get() never returns an instance.
 */
package velrato.android.virtuagym.domain.reporting;

import dagger.internal.Factory;

public final class ReportPresenter_Factory implements Factory<ReportPresenter> {

    @Override // javax.inject.Provider
    public ReportPresenter get() {
        // The object built here is dropped, because the next line throws a NullPointerException.
        new ReportPresenter();
        throw null;
    }
}
