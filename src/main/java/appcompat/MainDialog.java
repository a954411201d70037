package appcompat;

import android.app.Dialog;
import android.content.Context;

public class MainDialog extends Dialog {
    public MainDialog(Context context, int layoutResId) {
        super(context);
        setContentView(layoutResId);
    }
}
