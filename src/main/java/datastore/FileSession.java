package datastore;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import app.dalrarix.ui.CallbackFunction;

/** A session on one file; the paths of all open sessions are kept in ACTIVE_FILES. */
public final class FileSession {
    public static final Set<String> ACTIVE_FILES = new HashSet<>();
    public static final Object ACTIVE_FILES_LOCK = new Object();

    public final MutableLiveData<Object> state = new MutableLiveData<>();
    private final File file;

    public FileSession(File file) {
        this.file = file;
        synchronized (ACTIVE_FILES_LOCK) {
            ACTIVE_FILES.add(file.getAbsolutePath());
        }
    }

    public File getFile() {
        return file;
    }

    /** cause is null when the session ends normally. */
    public void close(Throwable cause) {
        new CallbackFunction(this, 1).apply(cause);
    }
}
