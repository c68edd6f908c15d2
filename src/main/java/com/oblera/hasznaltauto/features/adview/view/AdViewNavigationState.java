package com.oblera.hasznaltauto.features.adview.view;

/**
 * Navigation states for the ad view; both states are singletons that compare by type.
 */
public interface AdViewNavigationState {
    final class Idle implements AdViewNavigationState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Idle);
        }

        public int hashCode() {
            // Constant hash that matches the type-based equals, since every Idle is equal to every
            // other.
            return -2101005985;
        }

        public String toString() {
            return "Idle";
        }
    }

    final class NavigatingToLogin implements AdViewNavigationState {
        public static final NavigatingToLogin INSTANCE = new NavigatingToLogin();

        private NavigatingToLogin() {
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof NavigatingToLogin);
        }

        public int hashCode() {
            // Fixed hash, consistent with equals treating any NavigatingToLogin as equal.
            return 1275466805;
        }

        public String toString() {
            return "NavigatingToLogin";
        }
    }
}
