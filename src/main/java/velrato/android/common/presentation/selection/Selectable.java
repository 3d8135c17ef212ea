package velrato.android.common.presentation.selection;

public interface Selectable {

    default void clearSelection() {
        deselect();
    }

    boolean isSelected();

    default void toggleSelection() {
        if (isSelected()) {
            deselect();
        } else {
            select();
        }
    }

    /** Marks the item selected; implementers keep the flag isSelected reads. */
    void select();

    void deselect();
}
