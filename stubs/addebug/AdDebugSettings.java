// Stand-in for the ads SDK's debug-logging state: whether it was read, and whether it is on.
package addebug;

public final class AdDebugSettings {
    public static final Object lock = new Object();
    public static boolean checked;
    public static boolean enabled;
}
