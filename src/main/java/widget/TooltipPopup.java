/*
 * The modal list popup of one SpinnerView. It is anchored to the spinner and gets the spinner's
 * adapter again on each show. Picking an item sets the spinner's selection and closes the popup.
 * From a show that opens the popup until it is dismissed, a global-layout listener in mode 4 sits
 * on the spinner's tree, and the dismiss listener removes it.
 */
package widget;

import android.graphics.Rect;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import app.dalrarix.ui.LayoutListener;

/** The drop-down list of a SpinnerView; while shown it follows the spinner's layout. */
public final class TooltipPopup extends ListPopupWindow {
    public final SpinnerView spinner;
    public final Rect visibleRect = new Rect();
    private final LayoutListener layoutListener = new LayoutListener(this, 4);

    public TooltipPopup(SpinnerView spinner) {
        super(spinner.getContext());
        this.spinner = spinner;
        setAnchorView(spinner);
        // Being modal, the popup receives all touch and key input, and a touch outside dismisses
        // it.
        setModal(true);
        setOnItemClickListener((parent, view, position, id) -> {
            spinner.setSelection(position);
            dismiss();
        });
        setOnDismissListener(() -> spinner.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener));
    }

    public void computeContentWidth() {
        // Takes the spinner's current width, which is 0 until the spinner has been laid out; in
        // the tests it is 200.
        setWidth(spinner.getWidth());
    }

    public void show(int textDirection, int textAlignment) {
        // Read before show, so the listener is added only when the popup goes from closed to open
        // and never twice.
        boolean wasShowing = isShowing();
        // Read again on every show, so a changed spinner adapter appears next time; the adapter
        // must also be a ListAdapter, as ArrayAdapter is.
        setAdapter((ListAdapter) spinner.getAdapter());
        computeContentWidth();
        show();
        // getListView returns null until the popup is shown, so text direction and alignment are
        // set after show.
        getListView().setTextDirection(textDirection);
        getListView().setTextAlignment(textAlignment);
        if (!wasShowing) {
            spinner.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }
}
