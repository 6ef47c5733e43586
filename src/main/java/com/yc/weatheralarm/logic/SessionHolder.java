/*
 * Contract for whoever owns the current Session. The default methods build clear, login and
 * registration checks on top of getSession and setSession only.
 */
package com.yc.weatheralarm.logic;

import androidx.annotation.NonNull;

/**
 * Used to store session object.
 *
 */
public interface SessionHolder {

	/**
	 * Returns session object.
	 *
	 * @return session object for current session
	 */
	@NonNull
	Session getSession();

	/**
	 * Sets a new session object for current session.
	 *
	 * @param session new session
	 */
	void setSession(@NonNull Session session);

	/**
	 * Clears current session object.
	 */
	default void clearSession() {
		// A fresh Session has a null apiKey and user, so isValid, isUserLoggedIn and
		// isInRegistration all return false afterwards.
		setSession(new Session());
	}


	default boolean isUserLoggedIn() {
		// getSession().getUser() runs twice, and each call goes through deepCopy().
		return getSession().getUser() != null && getSession().getUser().isRegistered();
	}

	default boolean isInRegistration() {
		return getSession().getUser() != null && getSession().getUser().isInRegistration();
	}

}
