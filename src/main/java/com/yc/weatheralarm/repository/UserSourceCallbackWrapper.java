/*
 * Adapter with two roles over one stored object: as a Single source it has UserRepository emit the
 * device update, and in d() it forwards a k_2 result to that object.
 */
package com.yc.weatheralarm.repository;

import an.a_2;

import io.reactivex.rxjava3.core.SingleOnSubscribe;

import te.b_2;
import te.k_2;
import te.l_2;

public final class UserSourceCallbackWrapper implements SingleOnSubscribe, b_2 {
    /**
     * Treated as a String in a() and as an l_2 in d(); calling a method while the other kind is
     * stored throws ClassCastException.
     */
    public final Object wrapped;

    public UserSourceCallbackWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void a(a_2.a_3 emitter) {
        UserRepository.emitUpdateDevice((String) wrapped, emitter);
    }

    // Passes the result or the error on to the wrapped object
    @Override
    public Object d(k_2 result) {
        if (result.p()) {
            ((l_2) wrapped).d(result.l());
        } else {
            Exception error = result.k();
            // A failed result that carries no exception forwards nothing.
            if (error != null) {
                ((l_2) wrapped).c(error);
            }
        }

        return null;
    }
}
