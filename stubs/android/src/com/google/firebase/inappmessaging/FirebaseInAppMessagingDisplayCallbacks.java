// Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging), not the real library:
// the callbacks type handed to FirebaseInAppMessagingDisplay.displayMessage; no member is used by the app.
package com.google.firebase.inappmessaging;

/**
 * Declares none of the library's callback methods.
 */
public interface FirebaseInAppMessagingDisplayCallbacks {
}
