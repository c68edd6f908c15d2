package app.profile.viewmodel;

/**
 * Closed set of profile edit states. Each state is a singleton without data, so equality is by
 * type.
 */
public interface EditState {

    /**
     * The equals and hashCode overrides give value-style equality with fixed hashes. A new state
     * needs its own INSTANCE, private constructor and distinct hash code.
     */
    final class Idle implements EditState {
        public static final Idle INSTANCE = new Idle();
        private Idle() {}
        @Override public String toString() { return "Idle"; }
        @Override public boolean equals(Object o) { return this == o || o instanceof Idle; }
        @Override public int hashCode() { return -20938403; }
    }

    final class NameEditPending implements EditState {
        public static final NameEditPending INSTANCE = new NameEditPending();
        private NameEditPending() {}
        @Override public String toString() { return "NameEditPending"; }
        @Override public boolean equals(Object o) { return this == o || o instanceof NameEditPending; }
        @Override public int hashCode() { return 1313344377; }
    }

    final class EmailEditPending implements EditState {
        public static final EmailEditPending INSTANCE = new EmailEditPending();
        private EmailEditPending() {}
        @Override public String toString() { return "EmailEditPending"; }
        @Override public boolean equals(Object o) { return this == o || o instanceof EmailEditPending; }
        @Override public int hashCode() { return 477967098; }
    }

    final class PasswordResetPending implements EditState {
        public static final PasswordResetPending INSTANCE = new PasswordResetPending();
        private PasswordResetPending() {}
        @Override public String toString() { return "PasswordResetPending"; }
        @Override public boolean equals(Object o) { return this == o || o instanceof PasswordResetPending; }
        @Override public int hashCode() { return 1771916044; }
    }

    final class DeletePending implements EditState {
        public static final DeletePending INSTANCE = new DeletePending();
        private DeletePending() {}
        @Override public String toString() { return "DeletePending"; }
        @Override public boolean equals(Object o) { return this == o || o instanceof DeletePending; }
        @Override public int hashCode() { return 510877187; }
    }

    final class DeleteSuccessPending implements EditState {
        public static final DeleteSuccessPending INSTANCE = new DeleteSuccessPending();
        private DeleteSuccessPending() {}
        @Override public String toString() { return "DeleteSuccessPending"; }
        @Override public boolean equals(Object o) { return this == o || o instanceof DeleteSuccessPending; }
        @Override public int hashCode() { return 30736936; }
    }

    final class BackPending implements EditState {
        public static final BackPending INSTANCE = new BackPending();
        private BackPending() {}
        @Override public String toString() { return "BackPending"; }
        @Override public boolean equals(Object o) { return this == o || o instanceof BackPending; }
        @Override public int hashCode() { return -1577796345; }
    }

    final class ReturnToHomeScreenPending implements EditState {
        public static final ReturnToHomeScreenPending INSTANCE = new ReturnToHomeScreenPending();
        private ReturnToHomeScreenPending() {}
        @Override public String toString() { return "ReturnToHomeScreenPending"; }
        @Override public boolean equals(Object o) { return this == o || o instanceof ReturnToHomeScreenPending; }
        @Override public int hashCode() { return 1736973944; }
    }
}
