/*
 * A one-argument callback whose mode decides both what target is and what it does. Mode 0
 * refreshes the activity's accessibility state. Mode 1 finishes a FileSession by recording any
 * error and then dropping the file's path from the shared active-files collection. Mode 2 turns an
 * IndexRange into the matching substring of the target text, and any other mode calls complete on
 * a CompletionListener. Every mode returns UnitValue except mode 2, which returns that substring.
 */
package app.dalrarix.ui;

import datastore.FileSession;
import datastore.ErrorEvent;

import com.app.noshorts.MainActivity;

import completion.CompletionListener;
import functions.UnaryFunction;
import kotlinbase.UnitValue;
import kotlinsupport.FunctionBase;
import kotlinsupport.NullChecks;
import ranges.IndexRange;

public final class CallbackFunction extends FunctionBase implements UnaryFunction {
    public final int mode;
    public final Object target;

    public CallbackFunction(Object obj, int i) {
        super(1);
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        if (this.mode == 0) {
            ((MainActivity) this.target).refreshAccessibilityState();
            return UnitValue.INSTANCE;
        } else if (this.mode == 1) {
            Throwable th = (Throwable) obj;
            // A null throwable means the session ended without error, so only the removal below
            // runs.
            if (th != null) {
                ((FileSession) this.target).state.setValue(new ErrorEvent(th));
            }
            FileSession fileSession = (FileSession) this.target;
            // Runs whether or not an error was recorded, holding the shared static lock that
            // guards ACTIVE_FILES across threads.
            synchronized (FileSession.ACTIVE_FILES_LOCK) {
                FileSession.ACTIVE_FILES.remove(fileSession.getFile().getAbsolutePath());
            }
            return UnitValue.INSTANCE;
        } else if (this.mode != 2) {
            ((CompletionListener) this.target).complete();
            return UnitValue.INSTANCE;
        } else {
            IndexRange range = (IndexRange) obj;
            NullChecks.checkParameter(range, "it");
            CharSequence charSequence = (CharSequence) this.target;
            NullChecks.checkParameter(charSequence, "<this>");
            // The range is inclusive at both ends, hence the +1: for "abcdef" with first 2 and
            // last 4, subSequence(2, 5) gives "cde".
            return charSequence.subSequence(range.first, range.last + 1).toString();
        }
    }
}
