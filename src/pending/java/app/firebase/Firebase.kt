/*
 * Exposes FirebaseService.getInstance() as a firebase property on Firebase.
 */
package app.firebase

import app.firebase.Firebase

val Firebase.firebase: FirebaseService
    get() {
        return FirebaseService.getInstance()
    }
