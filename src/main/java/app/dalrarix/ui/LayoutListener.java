/*
 * A global-layout callback shared by five kinds of target, where mode picks the target's type and
 * the action taken. Modes 0 and 3 act once and then unregister themselves. Modes 1, 2 and above 3
 * stay registered, and on each layout pass they either re-show their popup or dismiss it when its
 * anchor is gone. Since target is cast according to mode, the two must be supplied as a matching
 * pair.
 */
package app.dalrarix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.app.noshorts.MainActivity;

import java.util.Iterator;

import kotlinsupport.NullChecks;

import menu.DropdownItem;
import menu.DropdownPopup;
import menu.PopupHelper;

import widget.SpinnerView;
import widget.TooltipPopup;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object target;

    public LayoutListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout() {
        if (this.mode == 0) {
            MainActivity mainActivity = (MainActivity) this.target;
            ViewGroup scrollView = mainActivity.scrollView;
            NullChecks.checkNotNull(scrollView);
            // For example, content measured at 1800 inside a 1200-high view can scroll, so the
            // label is hidden, and getChildAt(0) being null would throw.
            int measuredHeight = scrollView.getChildAt(0).getMeasuredHeight();
            View label;
            if (measuredHeight > scrollView.getHeight() && (label = mainActivity.versionLabel) != null) {
                label.setVisibility(View.GONE);
            }
            ViewTreeObserver viewTreeObserver;
            // Unregistering after the first pass makes this check run only once.
            if ((viewTreeObserver = scrollView.getViewTreeObserver()) != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        } else if (this.mode == 1) {
            DropdownPopup dropdownPopup = (DropdownPopup) this.target;
            // The size check guards get(0), and only the first menu's modal flag decides whether
            // anything happens.
            if (dropdownPopup.isShowing() && dropdownPopup.showingMenus.size() > 0 && !dropdownPopup.showingMenus.get(0).window.modal) {
                View anchor = dropdownPopup.shownAnchorView;
                // A missing or hidden anchor dismisses the whole popup, and otherwise every open
                // menu window has show called again after the layout change.
                if (anchor == null || !anchor.isShown()) {
                    dropdownPopup.dismiss();
                } else {
                    Iterator<DropdownItem> it = dropdownPopup.showingMenus.iterator();
                    while (it.hasNext()) {
                        it.next().window.show();
                    }
                }
            }
        } else if (this.mode == 2) {
            PopupHelper popupHelper = (PopupHelper) this.target;
            // The same pattern as mode 1, applied to a single popup window.
            if (popupHelper.isShowing() && !popupHelper.popup.modal) {
                View anchor = popupHelper.shownAnchorView;
                if (anchor == null || !anchor.isShown()) {
                    popupHelper.dismiss();
                } else {
                    popupHelper.popup.show();
                }
            }
        } else if (this.mode != 3) {
            TooltipPopup tooltipPopup = (TooltipPopup) this.target;
            View spinner = tooltipPopup.spinner;
            // getGlobalVisibleRect fills visibleRect and returns false when no part of the spinner
            // is visible on screen.
            if (!spinner.isAttachedToWindow() || !spinner.getGlobalVisibleRect(tooltipPopup.visibleRect)) {
                tooltipPopup.dismiss();
            } else {
                // The content width is recomputed before showing, so the popup matches the new
                // layout.
                tooltipPopup.computeContentWidth();
                tooltipPopup.show();
            }
        } else {
            SpinnerView spinnerView = (SpinnerView) this.target;
            // The popup is shown only if it is not already open, and the listener then removes
            // itself, so this runs once.
            if (!spinnerView.getInternalPopup().isShowing()) {
                spinnerView.popup.show(spinnerView.getTextDirection(), spinnerView.getTextAlignment());
            }
            ViewTreeObserver viewTreeObserver = spinnerView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        }
    }
}
