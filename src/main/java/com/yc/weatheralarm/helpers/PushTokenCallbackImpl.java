/*
 * Implements PushTokenCallback by forwarding the emitter it receives to
 * PushTokenHelper.fetchPushToken, which is expected to emit the token through it.
 */
package com.yc.weatheralarm.helpers;

import callbacks.PushTokenCallback;
import reactive.ObservableCreate;

public final class PushTokenCallbackImpl implements PushTokenCallback {

    @Override
    public final void onTokenReceived(ObservableCreate.CreateEmitter createEmitter){
        PushTokenHelper.fetchPushToken(createEmitter);
    }
}
