/*
 * A one-member contract: a read-only flag, true while a user is signed in.
 */
package C8

/**
 * What the push handlers read of the session: whether a user is signed in. The app's session
 * (app.session.SessionManager2) implements it.
 */
interface SessionManager {
    val isLoggedIn: Boolean
}
