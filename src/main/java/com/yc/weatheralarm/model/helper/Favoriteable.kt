/*
 * Declares an empty marker interface with no members to implement.
 */
package com.yc.weatheralarm.model.helper

interface Favoriteable {
}
