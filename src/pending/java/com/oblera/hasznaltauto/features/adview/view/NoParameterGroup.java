package com.oblera.hasznaltauto.features.adview.view;

/**
 * Singleton meaning that no parameter group is selected.
 */
public final class NoParameterGroup extends ParameterGroupSelection {
    public static final NoParameterGroup INSTANCE = new NoParameterGroup();

    private NoParameterGroup() {
        super(null);
    }
}
