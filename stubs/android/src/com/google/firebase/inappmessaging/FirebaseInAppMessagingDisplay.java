// Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging), not the real library:
// the interface a display component implements. Nothing in this build delivers messages to it.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks callbacks);
}
