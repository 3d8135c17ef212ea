/*
 * Forwards start, finish and invalidate to the ModifyMode it was built with. The type parameters
 * make the listener match that mode's listener type.
 */
package velrato.android.virtuagym.presentation.widget.modifymode;

/**
 * Starts and finishes a ModifyMode for its listener.
 */
public class ModifyModePresenter<L extends ModifyMode.Listener, M extends ModifyMode<L>> {

    protected final M modifyMode;

    public ModifyModePresenter(M modifyMode) {
        this.modifyMode = modifyMode;
    }

    public void start(L listener) {
        modifyMode.start(listener);
    }

    public void finish() {
        modifyMode.finish();
    }

    public void invalidate() {
        modifyMode.invalidate();
    }
}
