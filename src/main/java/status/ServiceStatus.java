package status;

import androidx.lifecycle.z_2;

public final class ServiceStatus {
    /** Whether the blocking service is connected. */
    public static final z_2 running = new z_2();
}
