package app.lottie

import com.yc.weatheralarm.model.Resource
import functions.ValueFilter

/**
 * Passes only successful Resources whose data is neither null nor whitespace-only.
 */
object NonBlankDataFilter : ValueFilter<Any?> {
    override fun test(obj: Any?): Boolean {
        val res = obj as Resource<String>
        return res.status.isSuccess &&
                !res.data.isNullOrBlank()
    }
}
