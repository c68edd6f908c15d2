/*
 * Provider whose provide method receives a ModifierLocalReadScope.
 */
package app.ui.modifierlocal;

public interface ModifierLocalProvider extends androidx.compose.ui.d_2.b_2 {
    void provide(ModifierLocalReadScope modifierLocalReadScope);
}
