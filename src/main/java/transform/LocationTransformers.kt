package transform

import android.location.Location
import com.yc.weatheralarm.model.isValid
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Transformers for streams of device locations.
 */
object LocationTransformers {

    /**
     * Lets only usable fixes through: a location without accuracy or with a zero coordinate is
     * dropped.
     */
    @JvmStatic
    val locationTransformer: ObservableTransformer<Location, Location> =
        ObservableTransformer { upstream -> upstream.filter { it.isValid() } }
}
