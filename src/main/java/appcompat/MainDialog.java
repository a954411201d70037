/*
 * Builds a title-less dialog from one layout resource; the title feature is dropped before the
 * content is set, an order the platform requires.
 */
package appcompat;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class MainDialog extends Dialog {
    public MainDialog(Context context, int layoutResId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
    }
}
