package velrato.android.common.domain.db;

/**
 * Generic container with four values.
 */
public class Quad<A, B, C, D> {

    public A a;
    public B b;
    public C c;
    public D d;

    /**
     * True when the first value is null or equal to the second; a null acts as a wildcard.
     */
    public boolean isNullValue(Object set, Object test) {

        return set == null || set.equals(test);
    }

    @Override
    public boolean equals(Object o) {

        if (!(o instanceof Quad)) {
            return false;
        }

        // A null field in the other object matches any value here, but a null field here only
        // matches a null field there.
        Quad<A, B, C, D> that = (Quad<A, B, C, D>) o;

        return
                isNullValue(that.a, a) &&
                isNullValue(that.b, b) &&
                isNullValue(that.c, c) &&
                isNullValue(that.d, d);
    }

    @Override
    public int hashCode() {

        // A null field matches any value in equals, so no field can feed the hash; all quads share one.
        return 0;
    }
}
