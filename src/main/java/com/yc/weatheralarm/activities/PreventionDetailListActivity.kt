/*
 * Lists the prevention tips belonging to one Tip group. start() passes the Tip and its type name
 * as the category, and onCreate finishes at once if the category extra is missing. Each tip's
 * categoryType is overwritten with that category, and a header row combining a fixed label with
 * the group's view title is inserted at index 0. The list is then handed to
 * PreventionTipsDetailAdapter. onSaveInstanceState writes both values, though onCreate reads them
 * only from the intent.
 */
package com.yc.weatheralarm.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ListView

import com.yc.weatheralarm.R
import com.yc.weatheralarm.helpers.PreventionTipsDetailAdapter
import com.yc.weatheralarm.model.getStringFromStringXmlName
import com.yc.weatheralarm.model.prevention_tips.PreventionTip
import com.yc.weatheralarm.model.prevention_tips.Tip

import java.util.ArrayList
import java.util.Locale

class PreventionDetailListActivity : BasicActivity() {

    private var item: Tip? = null

    var category: String? = null
        private set
    private var listView: ListView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preventive_tip_detail)
        listView = findViewById(R.id.lvMeasures)
        category = intent.getStringExtra("prevention_tip_category")
        item = intent.getParcelableExtra("prevention_tip_item")
        if (category == null) {
            finish()
            return
        }
        setAllViewsTips()
    }

    override fun onResume() {
        super.onResume()
        // Tracked as "prevention_tips_<tip type name>", the same value start() sends as the
        // category.
        trackFirebaseScreenName(this, String.format(Locale.US, "prevention_tips_%s", item!!.getTipTypeName()))
    }

    private fun setAllViewsTips() {
        setActionBarTitle(getString(com.yc.weatheralarm.core.R.string.PreventionTips_Subtext))
        // The list is copied, so inserting the header does not change item's own list. The
        // PreventionTip objects are shared, though, so setting categoryType changes them in place.
        val preventionTips = ArrayList(item?.preventionTips ?: emptyList()).also { tips ->
            tips.forEach { preventionTip ->
                category?.let { category -> preventionTip.categoryType = category }
            }
        }

        // With no view title the header ends in an empty title, e.g. "<header label> " with a
        // trailing space.
        val titleString = item?.viewTitle?.let { it.getStringFromStringXmlName(this) } ?: run {""}
        val subtitle = String.format(Locale.US, "%s %s", getString(com.yc.weatheralarm.core.R.string.PreventionTips_Categories_Header), titleString)
        preventionTips.add(0, PreventionTip(subtitle, true))
        val preventionTipsAdapter =
            PreventionTipsDetailAdapter(this, R.layout.item_more, preventionTips)
        listView?.adapter = preventionTipsAdapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("prevention_tip_category", category)
        outState.putParcelable("prevention_tip_item", item)
        super.onSaveInstanceState(outState)
    }

    companion object {

        @JvmStatic
        fun start(ctx: Context, item: Tip) {
            val intent = Intent(ctx, PreventionDetailListActivity::class.java).apply {
                putExtra("prevention_tip_item", item)
                putExtra("prevention_tip_category", item.getTipTypeName())
            }
            ctx.startActivity(intent)
        }
    }
}
