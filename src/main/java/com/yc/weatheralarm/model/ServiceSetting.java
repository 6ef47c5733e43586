/*
 * Settings list row with a fixed type, title and text, plus a switch state that setChecked can
 * flip later.
 */
package com.yc.weatheralarm.model;

/**
 * One row of the service settings list: its type, title, subtitle text and switch state.
 */
public class ServiceSetting {

    /**
     * The setting a row stands for; the settings adapter uses the ordinal as the view type.
     */
    public enum Type {
        /**
         * Adding, removing or reordering constants shifts the ordinals and so the view types built
         * from them.
         */
        LANGUAGE,
        DARK_MODE,
        LOCATION,
        LEFT_HAND_MODE,
        BLOG_BADGE,
        LIVECAM,
        LIVECAM_SIZE,
        RESIDENCY,
        PUSH
    }

    private final Type type;
    private final String title;
    private final String text;
    /**
     * The only mutable field; the row object itself holds the switch state shown in the list.
     */
    private boolean checked;

    public ServiceSetting(Type type, String title, String text, boolean checked) {
        this.type = type;
        this.title = title;
        this.text = text;
        this.checked = checked;
    }

    public Type getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
