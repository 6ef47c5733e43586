package com.yc.weatheralarm.activities;

/**
 * Callback notified when the checked items of a list change.
 */
public interface IItemCallback {

	/**
	 * Called when the checked items of the list change.
	 */
	public abstract void checkListChanged();
	
}
