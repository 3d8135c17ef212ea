package velrato.android.common.presentation.selection;

public interface Selectable {

    void clearSelection();

    boolean isSelected();

    void toggleSelection();
}
