package com.yc.weatheralarm.model.helper

import java.util.Comparator

class DateComparator(var isAscending: Boolean) : Comparator<Searchable> {

    override fun compare(o1: Searchable, o2: Searchable): Int {
        // Both arguments must be SearchResult, or the cast throws ClassCastException.
        val result1 = o1 as SearchResult
        val result2 = o2 as SearchResult
        if (result1.startDate == null)
            // A missing start date sorts after any date, so items without a date go to the end
            // of the sort.
            return if (result2.startDate == null) 0 else 1
        if (result2.startDate == null)
            return -1

        if (isAscending)
            return result1.startDate!!.compareTo(result2.startDate!!)//ASC
        else
            return result2.startDate!!.compareTo(result1.startDate!!)//DESC
    }
}
