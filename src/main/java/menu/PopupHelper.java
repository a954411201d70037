/*
 * Shows one MenuPopupWindow at an anchor and, while it is shown, keeps a global-layout listener on
 * that anchor's tree. show must run before dismiss, because dismiss takes the listener off the
 * anchor that show recorded.
 */
package menu;

import android.view.View;

import app.dalrarix.ui.LayoutListener;

/** One menu window shown at an anchor. */
public final class PopupHelper {
    public final MenuPopupWindow popup;
    public View shownAnchorView;
    private final LayoutListener layoutListener = new LayoutListener(this, 2);

    public PopupHelper(MenuPopupWindow popup) {
        this.popup = popup;
    }

    public void show(View anchor) {
        shownAnchorView = anchor;
        popup.setAnchorView(anchor);
        popup.show();
        // The listener is added only after the popup is shown, so it never sees a layout pass from
        // before the popup opened.
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
        shownAnchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
