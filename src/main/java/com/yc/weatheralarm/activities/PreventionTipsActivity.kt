/*
 * Shows the prevention tips list together with a damage-report area and sponsor logos taken from
 * the user's residencies. onCreate finds the views and starts the profile observer through
 * initViews. It then loads the tips on an IO thread and sets the list adapter on the main thread.
 * The residencies LiveData drives the rest: it toggles the report area, rebuilds the logo rows two
 * at a time, feeds each residency to the report button holder and rebinds that button's click.
 */
package com.yc.weatheralarm.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import ch.jalterix.profile.profil.SponsorLogosContainer
import ch.jalterix.profile.profil.SponsorLogosContainer.LogoClickListener
import ch.jalterix.profile.residency.ReportDamageHelper
import ch.jalterix.profile.view.ReportDamageButton
import com.yc.weatheralarm.R
import com.yc.weatheralarm.helpers.ChromeTabsHelper
import com.yc.weatheralarm.helpers.PreventionTipsAdapter
import com.yc.weatheralarm.model.trackEvent
import com.yc.weatheralarm.model.prevention_tips.PreventionTips
import com.yc.weatheralarm.model.prevention_tips.PreventionTipsHolder
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.sponsor.model.ISponsor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.lifecycle.disposables.addTo
import app.lifecycle.disposables.lifecycleDisposable
import timber.log.Timber
import app.ui.ViewClickHelper
import app.profile.handlers.ProfileViewModel

class PreventionTipsActivity : BasicActivity(), LogoClickListener {

    private var listView: ListView? = null
    private var profileReportButton: AppCompatTextView? = null
    private var emergencyNumbersButton: AppCompatTextView? = null
    private var reportDamageLayout: LinearLayout? = null
    private var sponsorLogosLayout: LinearLayout? = null
    private var adapter: PreventionTipsAdapter? = null
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this)[ProfileViewModel::class.java]
    }
    private var profileReportButtonHolder: ReportDamageButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_prevention_tips)
        setContentView(R.layout.activity_prevention_tips)
        setActionBarTitle(getString(com.yc.weatheralarm.core.R.string.MoreList_PreventionTip_HeaderTitle))
        // Runs before the tips Single below, so listView and its header and footer already exist
        // when the callback sets the adapter.
        initViews()

        // The holder is read on the IO scheduler and the result is delivered on the main thread,
        // where the ListView may be touched. The subscription is tied to this activity through
        // lifecycleDisposable. A failure is only logged, which leaves the list with just its
        // header and footer.
        Single.fromCallable { PreventionTipsHolder.preventionTips }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tips: PreventionTips ->
                Timber.d("Prevention tips loaded")

                adapter = PreventionTipsAdapter(
                    this, R.layout.info_adapter_item, tips
                )
                listView?.setAdapter(adapter)
            }, { error ->
                Timber.e(error)
            })
            .addTo(lifecycleDisposable(this))

        setListeners()
    }

    private fun addLogoImage(list: List<Residency>) {
        // Inflated with the outer layout as parent so it gets that parent's layout params, but it
        // is attached only by the addView below; each call appends one more container.
        val sponsorLogosLayout = LayoutInflater.from(this).inflate(
            R.layout.sponsor_layout, this.sponsorLogosLayout, false
        ) as SponsorLogosContainer
        sponsorLogosLayout.setLogosCallback(this)
        sponsorLogosLayout.showSponsors(getMutableISponsorList(list))
        this.sponsorLogosLayout?.addView(sponsorLogosLayout)
    }

    /**
     * Keeps the input order and drops residencies whose sponsor value is null, so a chunk of two
     * residencies can yield one logo or none.
     */
    private fun getMutableISponsorList(list: List<Residency>): List<ISponsor> {
        val mutableList: MutableList<ISponsor> = ArrayList()
        for (residency in list) {
            val residencySponsor: ISponsor? = residency.getResidencySponsorValue()
            if (residencySponsor != null) {
                mutableList.add(residencySponsor)
            }
        }
        return mutableList
    }

    /**
     * A null or empty list hides the whole report group; any non-empty list shows it, whatever the
     * residencies contain.
     */
    private fun hideSponsorReportGroupIfTenant(sponsorList: List<Residency>?) {
        if (sponsorList == null || sponsorList.isEmpty()) {
            reportDamageLayout?.visibility = View.GONE
        } else {
            reportDamageLayout?.visibility = View.VISIBLE
        }
    }

    private fun initViewModel() {

        // load residencies
        viewModel.loadProfile(false)

        // Runs on every new residencies value; the visibility update comes before the empty check,
        // so an empty list still hides the report group.
        viewModel.residenciesList.observe(this) { list ->
            hideSponsorReportGroupIfTenant(list)

            if (list.isNullOrEmpty()) {
                return@observe
            }

            sponsorLogosLayout?.removeAllViews()

            // show sponsor logos
            val residencyList: MutableList<Residency> = ArrayList()
            // map calls showReportButton for each residency as the sequence is pulled, filling
            // residencyList. distinctBy then keeps the first residency per sponsor imageRes, and
            // all sponsor-less residencies share the null key. Example: logos A, A, B, C, D give
            // A, B, C, D, which chunk into [A,B] and [C,D], so two containers are added.
            list.asSequence()
                .map { residency ->
                    showReportButton(
                        residency, residencyList
                    )
                }
                .distinctBy { it.getResidencySponsorValue()?.imageRes }
                .chunked(2)
                .forEach { sponsorResidencyList ->
                    addLogoImage(sponsorResidencyList)
                }

            profileReportButtonHolder?.let { reportButton: View ->
                ViewClickHelper.setOnClick(
                    reportButton
                ) {
                    // Evaluated at click time from the list captured by this observation: only
                    // owner residencies with a non-null, non-empty insurance claim URL reach the
                    // dialog.
                    val highestResidencyList = list.filter { it.isOwner() }
                    val claimUpdateResidencyList = highestResidencyList.filter {
                        val claimUrl = it.getResidencyInsuranceClaimUrl() ?: ""
                        claimUrl.isNotEmpty()
                    }
                    ReportDamageHelper.showReportDamageDialog(this, claimUpdateResidencyList)
                }
            }
        }
    }

    private fun initViews() {
        listView = findViewById(R.id.idList)
        val header = LayoutInflater.from(this)
            .inflate(R.layout.prevention_tips_header, listView, false)
        // clicks on the header do nothing
        header.setOnClickListener { }
        listView?.addHeaderView(header)

        val footer = LayoutInflater.from(this)
            .inflate(R.layout.prevention_tips_footer, listView, false)
        // clicks on the footer do nothing
        footer.setOnClickListener { }
        listView?.addFooterView(footer)

        profileReportButton = findViewById(R.id.reportDamageButton)
        emergencyNumbersButton = findViewById(R.id.emergencyNumbersButton)
        reportDamageLayout = findViewById(R.id.reportDamageLayout)
        sponsorLogosLayout = findViewById(R.id.sponsorLogosLayout)
        profileReportButtonHolder = findViewById(R.id.profile_report_holder)
        // Called last, so every view reference the observer uses is already set.
        initViewModel()
    }

    override fun onLogoClick(sponsor: ISponsor) {
        onSponsorLogoClick(sponsor)
    }

    private fun onSponsorLogoClick(sponsor: ISponsor) {
        openUrl(sponsor.url)

        val params = Bundle()
        params.putString("app.linkpagename", "prevention_tips")
        params.putString("sponsor", sponsor.name)
        trackEvent("sponsor_open", params)
    }

    private fun openUrl(url: String) {
        ChromeTabsHelper.openUrl(this, url)
    }

    private fun setListeners() {
        if (emergencyNumbersButton == null) {
            return
        }

        ViewClickHelper.setOnClick(emergencyNumbersButton!!) { view ->
            val intent = Intent(this, EmergencyNumbersActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        trackFirebaseScreenName(this, "prevention_tips")
    }

    /**
     * Returns its argument unchanged so it can sit inside the observer's map step; the work is
     * handing the shared residencyList and the view model's claim URLs to the button holder.
     */
    fun showReportButton(residency: Residency, residencyList: MutableList<Residency>): Residency {
        val claimUrlSet = viewModel.getClaimUrls()

        profileReportButtonHolder?.updateResidencyList(residency, residencyList, claimUrlSet)

        return residency
    }

    companion object {
        @JvmStatic
        fun start(ctx: Context) {
            val intent = Intent(ctx, PreventionTipsActivity::class.java)
            ctx.startActivity(intent)
        }
    }
}
