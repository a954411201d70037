/*
 * Immutable holder that gives one MenuPopupWindow its place in DropdownPopup.showingMenus.
 */
package menu;

public final class DropdownItem {
    public final MenuPopupWindow window;

    public DropdownItem(MenuPopupWindow window) {
        this.window = window;
    }
}
