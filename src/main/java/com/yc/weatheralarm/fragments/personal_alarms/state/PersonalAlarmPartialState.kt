/*
 * Lists the fixed UI states that a personal alarm screen can be given, each as a singleton object.
 */
package com.yc.weatheralarm.fragments.personal_alarms.state

sealed class PersonalAlarmPartialState {
    object EmptyPartialState : PersonalAlarmPartialState()

    object ShowEditTitleOnAlarmTypePartialState : PersonalAlarmPartialState()

    object ShowPATitleOnAlarmTypePartialState : PersonalAlarmPartialState()

    object SelectPATypePartialState :
        PersonalAlarmPartialState()
}
