/*
 * Static wrappers that forward to Timber's planted trees. The names e, error, logError and
 * logException all log at error level. tag returns a small object that keeps the tag for later log
 * calls.
 */
package logging;

import timber.log.Timber;

/**
 * The app's log facade over Timber: debug lines, warnings and caught errors (with an optional
 * message). Logger.tag(name).log(message) writes a debug line under the given tag.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * Each call makes a new Tagged holder; nothing is cached.
     */
    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    /**
     * Logs the throwable at debug level, not error.
     */
    public static void d(Throwable throwable) {
        Timber.d(throwable);
    }

    public static void w(String message) {
        Timber.w(message);
    }

    public static void e(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void error(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void error(Throwable throwable, String message) {
        Timber.e(throwable, message);
    }

    public static void logError(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void logError(Throwable throwable, String message) {
        Timber.e(throwable, message);
    }

    public static void logException(Throwable throwable) {
        Timber.e(throwable);
    }

    /** A logger bound to one tag. */
    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            // Timber.tag applies to the next log call only, so it is set again on every log.
            Timber.tag(tag).d(message);
        }
    }
}
