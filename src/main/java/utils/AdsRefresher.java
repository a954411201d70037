/*
 * Supplies the package names that MainActivity builds its switches from, and writes an
 * accessibility node tree as text lines for inspection.
 */
package utils;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Arrays;
import java.util.List;

public final class AdsRefresher {
    public static List<String> getShortVideoApps() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove packages.
        return Arrays.asList("com.google.android.youtube", "com.instagram.android");
    }

    /** Appends node and its descendants in pre-order, one "id | class | text | description" line each. */
    public static void appendNodeTree(AccessibilityNodeInfo node, StringBuilder sb) {
        // Also stops the recursion when getChild returns null for a child that is no longer
        // available.
        if (node == null) {
            return;
        }
        // Fields that are null appear as the text null, since StringBuilder appends null that way.
        sb.append(node.getViewIdResourceName()).append(" | ").append(node.getClassName()).append(" | ")
                .append(node.getText()).append(" | ").append(node.getContentDescription()).append('\n');
        // Recursion goes as deep as the tree does, one call per level.
        for (int i = 0; i < node.getChildCount(); i++) {
            appendNodeTree(node.getChild(i), sb);
        }
    }
}
