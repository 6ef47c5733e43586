/*
 * Collects PushMessage fields through chained setters, each of which returns the builder itself.
 * build creates the message from the plain fields and only then assigns the decoded aps and alert
 * objects.
 */
package com.yc.weatheralarm.model

/**
 * Builder class for construction of `PushMessage` objects
 * and a collection of convenience methods.
 */
data class PushMessageBuilder(
    var alert: Alert? = null,
    var alarmID: Int = 0,
    var eventID: Int = 0,
    var messageId: Int = 0,
    var level: Int = 0,
    var category: String? = null,
    var subtype: String = "",
    var apsPush: ApsPush? = null
) {
    fun alarmID(value: Int): PushMessageBuilder {
        this.alarmID = value; return this
    }

    fun alert(value: Alert?): PushMessageBuilder {
        this.alert = value; return this
    }

    fun apsPush(value: ApsPush?): PushMessageBuilder {
        this.apsPush = value; return this
    }

    /**
     * The constructor is given no aps or alert JSON strings, so its normalize call leaves both
     * derived fields null.
     */
    fun build(): PushMessage {
        val message = PushMessage(
            alarmID = alarmID,
            eventID = eventID,
            messageId = messageId,
            level = level,
            category = category,
            subtype = subtype
        )
        // These assignments must follow construction, because the normalize call in init would
        // otherwise reset them to null.
        message.apsPush = apsPush
        message.alertValue = alert

        return message
    }

    fun category(value: String): PushMessageBuilder {
        this.category = value; return this
    }

    fun eventID(value: Int): PushMessageBuilder {
        this.eventID = value; return this
    }

    fun level(value: Int): PushMessageBuilder {
        this.level = value; return this
    }

    fun messageId(value: Int): PushMessageBuilder {
        this.messageId = value; return this
    }

    fun subtype(value: String): PushMessageBuilder {
        this.subtype = value; return this
    }
}
