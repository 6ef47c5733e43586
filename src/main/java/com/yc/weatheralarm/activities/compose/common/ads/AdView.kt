/*
 * Hosts a Google Mobile Ads AdManagerAdView inside Compose through AndroidView, centered in a box
 * that by default is full width with top padding. The view is built once in the factory, where its
 * unit ID and size are set before loading starts with the optional request.
 */
package com.yc.weatheralarm.activities.compose.common.ads

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.common.internal.Preconditions
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.loadAdToView
import com.google.android.gms.ads.admanager.AdManagerAdRequest

@SuppressLint("MissingPermission", "VisibleForTests")
@Composable
fun AdView(
    modifier: Modifier = Modifier.fillMaxWidth().padding(
        top = 16.dp
    ),
    adUnitStringId: String,
    adSize: AdSize = AdSize.MEDIUM_RECTANGLE,
    adRequest: AdManagerAdRequest? = null
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The factory runs only when this AndroidView first enters composition, and there is no
        // update block, so later changes to adUnitStringId, adSize or adRequest are not applied to
        // a view that already exists.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = dimensionResource(R.dimen.margin_general)),
            factory = { context ->
                // 1. 创建 AdView
                AdManagerAdView(context).apply {
                    // 2. 设置广告单元 ID
                    Preconditions.checkNotNull(context, "Context cannot be null")
                    this.adUnitId = adUnitStringId

                    // 3. 设置广告尺寸
                    this.setAdSizes(adSize)

                    // The ad view starts as GONE, so at first it takes no layout space inside the
                    // box.
                    visibility = View.GONE

                    loadAdToView(adRequest)
                }
            },
        )
    }
}
