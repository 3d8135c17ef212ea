// Replacement for androidx.renderscript's Element (renderscript is not served): a data kind and vector size; two elements are compatible when both match.
package androidx.renderscript;

public class Element {
    private final String dataKind;
    private final int vectorSize;

    public Element(String dataKind, int vectorSize) {
        this.dataKind = dataKind;
        this.vectorSize = vectorSize;
    }

    public boolean isCompatible(Element element) {
        return this == element || (element != null && dataKind.equals(element.dataKind) && vectorSize == element.vectorSize);
    }
}
