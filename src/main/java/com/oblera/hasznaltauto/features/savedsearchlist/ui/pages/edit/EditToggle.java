/*
 * A three-state toggle: Disabled is one shared instance, while Enabled and Hidden each carry their
 * own boolean value.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.edit;

public interface EditToggle {

    final class Disabled implements EditToggle {
        /**
         * The private constructor keeps this the only Disabled, so identity checks work; Enabled
         * and Hidden do not override equals.
         */
        public static final Disabled instance = new Disabled();
        private Disabled() {
        }
    }

    final class Enabled implements EditToggle {
        private final boolean value;

        public Enabled(boolean value) {
            this.value = value;
        }

        public final boolean getValue() {
            return value;
        }
    }

    final class Hidden implements EditToggle {
        private final boolean value;

        public Hidden(boolean value) {
            this.value = value;
        }

        public final boolean getValue() {
            return value;
        }
    }
}
