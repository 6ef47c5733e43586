package com.yc.weatheralarm.activities.map

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snaps the horizontal country list of the livecam map so that a fling settles on one item.
 */
class ItemSnapHelper : LinearSnapHelper()
