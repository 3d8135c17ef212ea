// Replacement for androidx.renderscript's Type (renderscript is not served): the element of an allocation.
package androidx.renderscript;

public class Type {
    private final Element element;

    public Type(Element element) { this.element = element; }

    public Element getElement() { return element; }
}
