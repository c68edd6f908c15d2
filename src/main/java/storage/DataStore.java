package storage;

/**
 * The app's injected data holder. The DI hands it to BaseActivity and several fragments, which
 * only pass it on (to the drawer intent factory); AdListItem.inflateTags takes it as an unused
 * tag-colour cache. No caller reads a member of it.
 */
public class DataStore {
}
