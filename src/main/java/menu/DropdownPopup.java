/*
 * Shows MenuPopupWindows at anchors and keeps them in showingMenus in show order. A global-layout
 * listener goes on the first anchor's tree only when the list is empty. dismiss closes every
 * window, empties the list and takes the listener off that first anchor.
 */
package menu;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.dalrarix.ui.LayoutListener;

/** Cascading menu windows shown at one anchor; each shown window adds an item. */
public final class DropdownPopup {
    public final List<DropdownItem> showingMenus = new ArrayList<>();
    /**
     * Set only when the list is empty, so later anchors never replace the one that carries the
     * listener.
     */
    public View shownAnchorView;
    private final LayoutListener layoutListener = new LayoutListener(this, 1);

    public void show(View anchor, MenuPopupWindow window) {
        // Only the first window of a stack registers the listener, so it is not added twice while
        // windows are open.
        if (showingMenus.isEmpty()) {
            shownAnchorView = anchor;
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        window.setAnchorView(anchor);
        window.show();
        showingMenus.add(new DropdownItem(window));
    }

    public boolean isShowing() {
        // The result follows the first window alone; an empty list always counts as not showing.
        return !showingMenus.isEmpty() && showingMenus.get(0).window.isShowing();
    }

    public void dismiss() {
        for (DropdownItem item : showingMenus) {
            item.window.dismiss();
        }
        showingMenus.clear();
        // Null only if show was never called.
        if (shownAnchorView != null) {
            shownAnchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
