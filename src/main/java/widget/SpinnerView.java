/*
 * A dropdown Spinner whose list opens in its own TooltipPopup. A click opens the popup only when
 * it is closed. The saved state is a Bundle holding the superclass state and whether the popup was
 * open. If it was open, restore adds a global-layout listener in mode 3, and the tests expect the
 * popup to be shown again after the next layout pass.
 */
package widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Spinner;

import app.dalrarix.ui.LayoutListener;

/** A spinner whose choices open in a TooltipPopup; an open popup is reopened after restore. */
public class SpinnerView extends Spinner {
    public final TooltipPopup popup;

    public SpinnerView(Context context) {
        // MODE_DROPDOWN is fixed; this class gives no way to choose the dialog mode.
        super(context, MODE_DROPDOWN);
        popup = new TooltipPopup(this);
    }

    public TooltipPopup getInternalPopup() {
        return popup;
    }

    @Override
    public boolean performClick() {
        if (!popup.isShowing()) {
            popup.show(getTextDirection(), getTextAlignment());
        }
        // Always reports the click as handled, even when the popup was already open.
        return true;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        // These keys must match the ones read in onRestoreInstanceState.
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putBoolean("showDropdown", popup.isShowing());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state must be the Bundle built by onSaveInstanceState; any other Parcelable fails
        // this cast.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        if (bundle.getBoolean("showDropdown")) {
            // Reopening waits for a layout pass, since the popup takes its width from the spinner,
            // which is only known once the view is laid out.
            getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 3));
        }
    }
}
