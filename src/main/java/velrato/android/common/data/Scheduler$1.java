package velrato.android.common.data;

public class Scheduler$1 implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
