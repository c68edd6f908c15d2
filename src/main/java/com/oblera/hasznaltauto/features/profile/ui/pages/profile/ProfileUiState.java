package com.oblera.hasznaltauto.features.profile.ui.pages.profile;

/**
 * Screen states for the profile page; Loading and Empty have no data, so each has a single shared
 * instance.
 */
public interface ProfileUiState {

    final class Loading implements ProfileUiState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    /**
     * Loaded state; the flag is carried along with the content.
     */
    final class Content implements ProfileUiState {
        private final boolean enabled;

        public Content(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }
    }

    final class Empty implements ProfileUiState {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }

    /**
     * Shown while content is reloaded, keeping the same flag as Content so the screen need not
     * change it.
     */
    final class Refreshing implements ProfileUiState {
        private final boolean enabled;

        public Refreshing(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }
    }
}
