// Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging.model), not the real library:
// the message type handed to FirebaseInAppMessagingDisplay.displayMessage; no member is used by the app.
package com.google.firebase.inappmessaging.model;

/**
 * Has none of the library's message getters.
 */
public abstract class InAppMessage {
}
