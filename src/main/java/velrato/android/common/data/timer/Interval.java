/*
 * Tick lengths for the timers in milliseconds: SECONDS is 1000 and TENTH_OF_A_SECOND is 100.
 */
package velrato.android.common.data.timer;

public enum Interval {

    SECONDS(1000),
    TENTH_OF_A_SECOND(100);

    public int mValue;

    Interval(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
