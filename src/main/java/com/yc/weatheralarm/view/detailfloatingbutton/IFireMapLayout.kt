/*
 * Declares a single callback, alarmsListsDismissed, that implementers must provide, since it has
 * no default body.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

interface IFireMapLayout {

    fun alarmsListsDismissed()

}
