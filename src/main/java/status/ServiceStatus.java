package status;

import androidx.lifecycle.MutableLiveData;

public final class ServiceStatus {
    /** Whether the blocking service is connected. */
    public static final MutableLiveData<Boolean> running = new MutableLiveData<>();
}
