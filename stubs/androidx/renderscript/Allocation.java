// Replacement for androidx.renderscript's Allocation (renderscript is not served): memory typed by a Type.
package androidx.renderscript;

public class Allocation {
    private final Type type;

    public Allocation(Type type) { this.type = type; }

    public Type getType() { return type; }
}
