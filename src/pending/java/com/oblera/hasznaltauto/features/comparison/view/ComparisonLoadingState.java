package com.oblera.hasznaltauto.features.comparison.view;

/**
 * Stateless singleton; compare by identity.
 */
public final class ComparisonLoadingState extends ComparisonState {

    public static final ComparisonLoadingState INSTANCE = new ComparisonLoadingState();

    private ComparisonLoadingState() {
        super(null);
    }
}
