/*
 * Shared singleton map that holds no values. has is false for every key, so callers check it
 * before get, which always throws IllegalStateException.
 */
package app.ui.modifierlocal;

public final class EmptyModifierLocalMap extends ModifierLocalMap {
    public static final EmptyModifierLocalMap EMPTY = new EmptyModifierLocalMap();

    private EmptyModifierLocalMap() {
        super(null);
    }

    @Override
    public boolean has(ModifierLocal modifierLocal) {
        return false;
    }

    @Override
    public Object get(ModifierLocal modifierLocal) {
        throw new IllegalStateException("".toString());
    }
}
