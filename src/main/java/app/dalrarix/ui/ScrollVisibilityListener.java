package app.dalrarix.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.app.noshorts.MainActivity;

import kotlinsupport.NullChecks;

/**
 * The version label is visible only when the scroll view is at the bottom. canScrollVertically(1)
 * is true while content remains below, and then the label is hidden.
 */
public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    public final MainActivity activity;

    public ScrollVisibilityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onScrollChanged() {
        MainActivity mainActivity = this.activity;
        NullChecks.checkParameter(mainActivity, "this$0");
        View scrollView = mainActivity.scrollView;
        // scrollView must be assigned before this listener is registered, or this check throws.
        NullChecks.checkNotNull(scrollView);
        if (scrollView.canScrollVertically(1)) {
            View label = mainActivity.versionLabel;
            if (label == null) {
                return;
            }
            label.setVisibility(View.GONE);
            return;
        }
        View label = mainActivity.versionLabel;
        if (label == null) {
            return;
        }
        label.setVisibility(View.VISIBLE);
    }
}
