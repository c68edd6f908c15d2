package app.menu;

/**
 * Process-wide navigation state: the drawer item last selected and the search tab last shown.
 */
public final class MenuPreferences {

    private static final MenuPreferences INSTANCE = new MenuPreferences();

    private int selectedItemId;
    private int selectedTab;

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
}
