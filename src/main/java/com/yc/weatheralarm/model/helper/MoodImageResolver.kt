/*
 * Requires implementers to expose a mutable mood string and a moodImage map.
 */
package com.yc.weatheralarm.model.helper

interface MoodImageResolver {
    var moodImage : Map<String, String?>
    var mood: String
}
