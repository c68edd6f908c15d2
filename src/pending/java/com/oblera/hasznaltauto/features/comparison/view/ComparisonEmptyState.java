package com.oblera.hasznaltauto.features.comparison.view;

/**
 * Stateless singleton; compare by identity.
 */
public final class ComparisonEmptyState extends ComparisonState {

    public static final ComparisonEmptyState INSTANCE = new ComparisonEmptyState();

    private ComparisonEmptyState() {
        super(null);
    }
}
