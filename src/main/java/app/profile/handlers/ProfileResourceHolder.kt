/*
 * Wraps a single source object that each method casts to what it needs. As an Rx consumer, source
 * must be a ProfileOverviewFragment. The other overrides expect source to be an ArrayList.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.Resource

import ch.jalterix.profile.profil.ProfileOverviewFragment

internal class ProfileResourceHolder(private val source: Any) : io.reactivex.rxjava3.functions.Consumer<Resource<*>>, s9.n_2 {
    override fun b(): MutableList<*> {
        return source as ArrayList<Any>
    }

    override fun accept(r: Resource<*>?) {
        // Null resources are ignored, and failed resources leave the profile untouched.
        if (r == null) return
        if (r.status.isSuccess) {
            val fragment = source as ProfileOverviewFragment
            fragment.viewModel.claimUrl = ""
            fragment.viewModel.loadProfile(true)
        }
    }

    override fun c(): Boolean {
        // This is true only for a list of exactly one element whose c() is true; an empty list
        // returns false before any indexing happens.
        return (source as ArrayList<z9.a_2>).size == 1 && (source as ArrayList<z9.a_2>)[0].c()
    }

    override fun a(): n9.a_2 {
        // This requires at least one element, and the first element's c() chooses which result
        // wraps the whole list.
        if ((source as ArrayList<z9.a_2>)[0].c()) return n9.j_2(source as List<z9.a_2>)
        return n9.i_2(source as List<z9.a_2>)
    }
}
