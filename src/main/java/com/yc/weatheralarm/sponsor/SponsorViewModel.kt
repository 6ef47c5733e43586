package com.yc.weatheralarm.sponsor

import com.yc.weatheralarm.sponsor.model.ISponsor
import com.yc.weatheralarm.sponsor.model.KGSponsor

/**
 * Sorts KGSponsor entries ahead of any other ISponsor; order among same-kind items is kept, since
 * sortedWith is stable.
 */
internal val sponsorComparator = compareBy<ISponsor> { if (it is KGSponsor) -1 else 1 }
