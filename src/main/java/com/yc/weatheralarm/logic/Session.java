/*
 * Serializable state for the signed-in session: API key, user and device ids, user object,
 * registration state, cached map tiles, sync timestamps and contact data. User and residencies
 * stay private; their getters return deepCopy() results, and their setters store the given
 * reference. equals and hashCode consider only apiKey, userId, deviceId, user and
 * registrationState. A session counts as valid when its apiKey is non-empty.
 */
package com.yc.weatheralarm.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.model.Alarm;
import com.yc.weatheralarm.model.MapTile;
import com.yc.weatheralarm.model.User;
import com.yc.weatheralarm.model.residency.Residencies;
import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse;
import com.yc.weatheralarm.model.serviceobjects.RegistrationState;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Session implements Serializable {

	/**
	 * Fixed so that previously serialized sessions keep deserializing. Changing it makes Java
	 * serialization reject them with InvalidClassException.
	 */
	private static final long serialVersionUID = 4891156842977728985L;

	/**
	 * API Key for current session.
	 */
	public String apiKey;

	/**
	 * Signed in user id.
	 */
	public int userId;

	/**
	 * Signed in device id.
	 */
	public int deviceId;

	/**
	 * Signed in user object with all user metadata like user_info, user personal_alarms, setting, etc.
	 */
	private User user;

	/**
	 * Registration state tells us what user should see if he's not registered.
	 */
	public RegistrationState registrationState;

	public List<MapTile> mapsData;

	/**
	 *  Local timestamp of last update of weather info objects related to favorites.
	 */
	public transient long favoritesWeatherInfoUpdatedTimestamp;

	/**
	 *  Local timestamp of last sync of favorite items from our server (CRUD).
	 */
	public long favouritesSyncTimestamp;

	/**
	 * Users phone number.
	 */
	public String phoneNumber;

	public String loginEmail;

	/**
	 * Transient, so it reads back as null after deserialization.
	 */
	public transient Alarm activeAlarm;

	/**
	 * Region objects
	 */
	private Residencies residencies;

	/**
	 * A null response leaves every field at its default, so isValid returns false. userId is never
	 * set here.
	 */
	public Session(final AuthoriseResponse authoriseResponse) {
		if(authoriseResponse == null) return;
		this.apiKey = authoriseResponse.getApiKey();
		this.deviceId = authoriseResponse.getDeviceId();
	}

	public Session() {
	}

	/**
	 * Returns deepCopy() of the stored value, not the field itself, and null stays null.
	 */
	public Residencies getResidencies() {
		return this.residencies != null ? this.residencies.deepCopy() : null;
	}

	public User getUser() {
		return this.user != null ? this.user.deepCopy() : null;
	}

	@NonNull
	public User getUserNonNull() {
		// Falls back to deepCopy() of the shared empty user, so callers never get null.
		var user = this.getUser();
		return user != null ? user : User.Companion.getEmptyUser().deepCopy();
	}

	public void setResidencies(Residencies residencies) {
		this.residencies = residencies;
	}

	/**
	 * Stores the given reference as is; only the getter goes through deepCopy().
	 */
	public void setUser(User user) {
		this.user = user;
	}

	@Override
	public String toString() {
		return "Session{" +
				"apiKey='" + apiKey + '\'' +
				", userId=" + userId +
				", deviceId=" + deviceId +
				", user=" + getUser() +
				", registrationState=" + registrationState +
				", mapsData=" + mapsData +
				", favoritesWeatherInfoUpdatedTimestamp=" + favoritesWeatherInfoUpdatedTimestamp +
				", favouritesSyncTimestamp=" + favouritesSyncTimestamp +
				", phoneNumber='" + phoneNumber + '\'' +
				", loginEmail='" + loginEmail + '\'' +
				", activeAlarm=" + activeAlarm +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final Session session = (Session) o;
		if (userId != session.userId) return false;
		if (deviceId != session.deviceId) return false;
		if (!Objects.equals(apiKey, session.apiKey)) return false;
		// Users are compared through getUser() on both sides, so each check calls deepCopy() and
		// relies on User.equals. mapsData, timestamps, contact fields and residencies are not
		// compared.
		if (this.getUser() != null ? !this.getUser().equals(session.getUser()) : session.getUser() != null) return false;
		return registrationState == session.registrationState;
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, so equal sessions hash equally.
		int result = apiKey != null ? apiKey.hashCode() : 0;
		result = 31 * result + userId;
		result = 31 * result + deviceId;
		result = 31 * result + (this.getUser() != null ? this.getUser().hashCode() : 0);
		result = 31 * result + (registrationState != null ? registrationState.hashCode() : 0);
		return result;
	}

	public boolean isValid() { return !TextUtils.isEmpty(apiKey); }
}
