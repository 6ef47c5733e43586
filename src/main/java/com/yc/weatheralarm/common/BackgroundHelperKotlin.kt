package com.yc.weatheralarm.common

object BackgroundHelperKotlin {

        /**
         * Each day image name maps to its night counterpart; keys and values must stay disjoint,
         * or getOppositeVersion would swap a name twice.
         */
        var dayNightMoodPairs = hashMapOf(
                "cloudy" to "cloudynight",
                "foggy" to "foggynight",
                "sunny" to "moony",
                "partlycloudy" to "partlymoony",
                "rainy" to "rainynight",
                "snowy" to "snowynight",
                "stormy" to "stormynight")


        /**
         * Both lists are snapshots taken once, so later changes to dayNightMoodPairs do not reach
         * isDayImage or isNightImage.
         */
        var dayMoodImages = dayNightMoodPairs.keys.toList()
        var nightMoodImages = dayNightMoodPairs.values.toList()


        /*
        * returns the other version
        * for example:
        * daily: cloudy -> nightly: cloudynight
        * nightly: cloudynight -> daily: cloudy
        * */
        fun getOppositeVersion(value: String): String {
                //we return the counterpart of the last matching pair here or the same value if there is no match
                var result = value

                for ((k, v) in dayNightMoodPairs) {
                        if (k == value) result = v
                        else if (v == value) result = k
                }

                return result
        }

        /**
         * Any name that is not a known night image counts as day, including unknown or empty
         * names.
         */
        fun isDayImage(value: String): Boolean {
                return !nightMoodImages.contains(value)
        }

        /**
         * Unknown names count as night too, so both checks return true for a name in neither list.
         */
        fun isNightImage(value: String): Boolean {
                return !dayMoodImages.contains(value)
        }

}
