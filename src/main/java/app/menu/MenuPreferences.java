/*
 * Eager singleton that keeps its values in memory only. Nothing is saved, so a new process starts
 * with both ids at 0 and the menu null; readers and writers share the same instance through
 * getInstance.
 */
package app.menu;

import com.google.gson.JsonElement;

/**
 * Process-wide navigation state: the drawer item last selected and the search tab last shown.
 */
public final class MenuPreferences {
    private JsonElement menu;

    private static final MenuPreferences INSTANCE = new MenuPreferences();

    private int selectedItemId;
    private int selectedTab;

    /**
     * Private, so getInstance is the only way to reach the instance.
     */
    private MenuPreferences() {
    }

    public static MenuPreferences getInstance() {
        return INSTANCE;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(int selectedItemId) {
        this.selectedItemId = selectedItemId;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    /** The saved-search or notification menu that the result list was opened for (null: none). */
    public JsonElement getMenu() {
        return menu;
    }

    /**
     * Stores the reference, not a copy, so later changes to the element show through getMenu.
     */
    public void setMenu(JsonElement menu) {
        this.menu = menu;
    }
}
