/*
 * Shows a search screen where typed text goes to a view model that fetches location zip entries,
 * lists the matches, and hands the tapped entry back to the caller as the activity result.
 * onCreate builds the search box inside the toolbar, registers the activity as query, close and
 * row click listener, and observes the view model's results. Those results are copied into the
 * locations list that the adapter wraps. Each non-empty query change posts the query and starts a
 * fetch, clearing the text or closing the box empties the adapter, and tapping a row finishes the
 * activity with RESULT_OK.
 */
package ch.jalterix.profile.profil

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.profile.handlers.LocationZipSearchViewModel
import app.profile.handlers.SearchEditorActionListener
import ch.jalterix.profile.view.ButtonWidget
import com.yc.weatheralarm.LocaleHelper
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.optimizeNavigationForAndroidQ
import com.yc.weatheralarm.model.LocationZip
import com.yc.weatheralarm.model.trackScreenName
import timber.log.Timber
import kotlinx.coroutines.launch
import app.ui.ViewUtils

class CitySearchActivity : androidx.appcompat.app.AppCompatActivity(), androidx.appcompat.widget.SearchView.OnQueryTextListener, androidx.appcompat.widget.SearchView.OnCloseListener, android.view.View.OnClickListener {

    private var resultsList: ListView? = null
    private var adapter: CitySearchAdapter? = null
    private var toolbar: Toolbar? = null
    private var emptyResultLayout: ConstraintLayout? = null
    private var emptyLayoutText : TextView? = null
    /**
     * This is the same list instance the adapter is built on, so clearing or filling it here
     * changes the rows shown once notifyDataSetChanged runs.
     */
    private val locations = ArrayList<LocationZip>()
    /**
     * Lazy, so ViewModelProvider is first called from onCreate, after the activity is attached.
     */
    private val viewModel: LocationZipSearchViewModel by lazy {
        ViewModelProvider(this)[LocationZipSearchViewModel::class.java]
    }

    /**
     * Copies the incoming configuration with fontScale forced to 1.0, so text ignores the system
     * font size setting. The override has to be applied before super.attachBaseContext.
     */
    override public fun attachBaseContext(context: Context?) {
        val config: Configuration? = context?.resources?.configuration
        val configuration = Configuration(config)
        configuration.fontScale = 1.0f
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(context)
    }

    override fun onClick(v: View) {
        // getView stores the row's item under the view's own id, and this reads it back. A row
        // whose tag is null is ignored, and the screen stays open.
        val contact = v.getTag(v.id) as LocationZip?
        if (contact != null) {
            Timber.d("title: %s", contact.title)
            ViewUtils.hideKeyboard(this, resultsList)
            val returnIntent = Intent()
            // The chosen LocationZip goes back to the caller under the key location_zip_search.
            returnIntent.putExtra("location_zip_search", contact)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

    /**
     * Returning true tells SearchView the close was handled, so its default clearing and
     * dismissing is skipped.
     */
    override fun onClose(): Boolean {
        if (resultsList != null && adapter != null) {
            adapter!!.clear()
            adapter!!.notifyDataSetChanged()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_location_search_zip)
        optimizeNavigationForAndroidQ(
            findViewById(R.id.navigation_menu_parent)
        )

        toolbar = findViewById(R.id.toolbar)
        emptyResultLayout = findViewById(R.id.emptyResultLayout)
        emptyLayoutText = findViewById(R.id.emptyLayoutText)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // The layout is inflated against the toolbar only for its layout params. It is then added
        // with width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT).
        toolbar?.addView(
            LayoutInflater.from(this).inflate(R.layout.actionbar_customview_search, toolbar, false),
            ViewGroup.LayoutParams(-1, -2)
        )

        val searchBox = toolbar?.findViewById<SearchView>(R.id.idLocationSearchBox)
        searchBox?.queryHint = getString(CoreR.string.UserRegistrationform_Search_PlaceholderText)

        // Restyles the internal views of the appcompat SearchView, found by their library ids.
        val searchIcon = searchBox?.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
        searchIcon?.setColorFilter(getColor(CoreR.color.textPrimary))
        searchIcon?.setImageResource(R.drawable.ic_search)

        val closeIcon = searchBox?.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        closeIcon?.setColorFilter(getColor(CoreR.color.textPrimary))
        closeIcon?.setImageResource(R.drawable.ic_enter_search)

        val searchText = searchBox?.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
        searchText?.setTextAppearance(R.style.LegalText)
        searchText?.setTextColor(getColor(CoreR.color.textPrimary))
        searchText?.setHintTextColor(getColor(CoreR.color.textSecondary))
        searchText?.setOnEditorActionListener(SearchEditorActionListener())

        searchBox?.requestFocus()
        searchBox?.setOnQueryTextListener(this)
        searchBox?.setOnCloseListener(this)

        adapter = CitySearchAdapter(this, locations)
        resultsList = findViewById(R.id.city_search_list)
        resultsList!!.adapter = adapter
        // Non-empty results replace the list contents and show the list. Empty results show the
        // empty layout instead, with the current query formatted into its message.
        viewModel.zipResults.observe(this) {
            locations.clear()
            if (it.isNotEmpty()) {
                locations.addAll(it)
                adapter!!.notifyDataSetChanged()
                emptyResultLayout?.visibility = View.GONE
                resultsList?.visibility = View.VISIBLE
            } else {
                emptyLayoutText?.text = getString(CoreR.string.Search_NoResultsFound, viewModel.query.value)
                emptyResultLayout?.visibility = View.VISIBLE
                resultsList?.visibility = View.GONE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every text change with content starts its own fetch, so typing B, Be, Ber launches three.
     * postValue sets the query asynchronously on the main thread, and the fetch runs in
     * viewModelScope, so it lasts as long as the view model. Empty text returns false, which
     * leaves SearchView's default handling in place.
     */
    override fun onQueryTextChange(searchTerm: String): Boolean {
        if (TextUtils.isEmpty(searchTerm)) {
            if (resultsList != null && adapter != null) {
                adapter!!.clear()
                adapter!!.notifyDataSetChanged()
            }
        } else {
            viewModel.query.postValue(searchTerm)
            viewModel.viewModelScope.launch {
                viewModel.fetchZips(searchTerm)
            }
            return true
        }
        return false
    }

    /**
     * Submitting does nothing more, because results already come from text changes.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the screen is tracked and the locale is
        // reapplied each time.
        this.trackScreenName("location_zip_search")
        LocaleHelper.setLocale(this)
    }

    /**
     * Declared inner so new rows can register the enclosing activity as their click listener.
     */
    private inner class CitySearchAdapter(
        context: CitySearchActivity,
        items: ArrayList<LocationZip>
    ) : ArrayAdapter<LocationZip>(context, R.layout.activity_location_search_zip_row, items) {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item: LocationZip? = getItem(position)
            val view: View
            val holder: ViewHolder
            // A recycled row reuses the ViewHolder kept in its plain tag. A new row is inflated,
            // caches its ButtonWidget, and gets the click listener once.
            if (convertView != null) {
                view = convertView
                holder = view.tag as ViewHolder
            } else {
                view = inflater.inflate(R.layout.activity_location_search_zip_row, parent, false)
                holder = ViewHolder()
                holder.button = view.findViewById(R.id.contact_details_row)
                view.tag = holder
                view.setOnClickListener(this@CitySearchActivity)
            }
            // The icon and the hidden secondary view are applied on every bind, to new and
            // recycled rows alike.
            holder.button.setIcon(R.drawable.ic_home)
            holder.button.secondaryView.visibility = View.GONE
            // The row's item is stored under the view's id so onClick can read it back
            view.setTag(view.id, item)
            if (item != null) {
                holder.button.setText(item.text)
            }
            return view
        }

    }

    /**
     * Caches the row's ButtonWidget, so findViewById runs only when a row is inflated. The
     * lateinit field is assigned right after construction in getView.
     */
    private class ViewHolder {
        lateinit var button: ButtonWidget
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
