package ads;

public final class AdsRefresher {
    /** A step's input is a failure when it is a Throwable; the failure is thrown on. */
    public static void checkResult(Object result) {
        if (result instanceof RuntimeException) {
            throw (RuntimeException) result;
        }
        if (result instanceof Throwable) {
            throw new IllegalStateException((Throwable) result);
        }
    }
}
