package app.ui

/** The application's name for [PreferenceHelper]. */
typealias PrefsHelper = PreferenceHelper
