/*
 * Lets a handler trigger the job's location evaluation and delivery.
 */
package location

class EvaluateLocationRunnable(val job: LocationJobImpl) : Runnable {
    override fun run() {
        job.requestLocation()
    }
}
