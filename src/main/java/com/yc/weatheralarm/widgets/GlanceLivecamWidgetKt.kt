/*
 * Downloads a livecam picture and draws the Glance widget states that show it. downloadImage
 * fetches the bitmap through Glide and shrinks it until a double-width copy fits under MAX_BYTE.
 * duplicateBitmapHorizontally then places two copies side by side, and createFocusedBitmap cuts a
 * source-width window out of that strip, centred on the focus point. WorkingState stacks that
 * image, an optional alarm badge and an info row; ErrorState shows a message with a refresh
 * button; LoadingState shows only text. The info rows hide their band and text when the size
 * equals GlanceLivecamWidget.ONE_CELL_HEIGHT.
 */
package com.yc.weatheralarm.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale

import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.yc.weatheralarm.model.AlarmCodeMapping
import com.yc.weatheralarm.model.WarnType
import com.yc.weatheralarm.widgets.livecam.GlanceLivecamWidgetData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val REFRESH_BUTTON_CLICKED = "refresh_button_clicked"

const val WIDGET_REFRESH_ID = "widget_refresh_id"

/**
 * Byte budget compared against twice the downloaded bitmap's byteCount, since the strip built
 * later is twice as wide as the source.
 */
val MAX_BYTE = 15552000L

/**
 * Load failures are not caught here: FutureTarget.get throws, so callers must handle exceptions.
 * focusPoint is a 0..1 horizontal position passed through to createFocusedBitmap.
 */
suspend fun downloadImage(
    context: Context,
    url: String,
    focusPoint: Float
): Bitmap? {
    // DiskCacheStrategy.ALL lets Glide cache both the source data and the decoded result on disk,
    // so a repeated url can load without the network.
    val futureTarget = Glide.with(context)
        .asBitmap()
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .submit()
    // get() blocks until Glide finishes, so it runs on the IO dispatcher instead of the calling
    // coroutine's thread.
    var bitmap = withContext(Dispatchers.IO) {
        futureTarget.get()
    }

    // 循环压缩，直到满足条件
    while (bitmap.byteCount * 2L > MAX_BYTE) {
        // Each pass keeps 90% of the width, and resizeBitmap keeps the aspect ratio. Example with
        // 4 bytes per pixel: 1920x1080 is 8,294,400 bytes, doubled 16,588,800 > 15,552,000, so it
        // scales to 1728x972 = 6,718,464 bytes; doubled that is 13,436,928, and the loop stops.
        bitmap = resizeBitmap(bitmap, (bitmap.width * 0.9).toInt())
    }

    return duplicateBitmapHorizontally(bitmap, focusPoint)
}

fun resizeBitmap(
    bitmap: Bitmap,
    maxWidth: Int
): Bitmap {
    // Height-to-width ratio, so that only the width needs to be passed in.
    val ratio = bitmap.height.toFloat() / bitmap.width.toFloat()
    // Truncates toward zero: 1728 * 0.5625 gives 972.
    val newHeight = (maxWidth * ratio).toInt()
    return bitmap.scale(maxWidth, newHeight)
}

fun duplicateBitmapHorizontally(bitmap: Bitmap?, focusPoint: Float): Bitmap? {
    // A null input yields null without allocating anything.
    if (bitmap == null) return null

    // The output is twice as wide and just as tall, holding two copies of the source next to each
    // other.
    val width = bitmap.width * 2
    val height = bitmap.height
    val config = Bitmap.Config.ARGB_8888

    // 创建两倍宽的新 Bitmap
    val newBitmap = createBitmap(width, height, config).copy(config, true)
    val canvas = Canvas(newBitmap)
    // Filtering off, so the copies are drawn at integer offsets without resampling and the seam
    // stays exact.
    val paint = Paint().apply {
        isFilterBitmap = false
    }

    // 左半边
    canvas.drawBitmap(bitmap.copy(config, true), 0f, 0f, paint)

    // 右半边（相同图像）
    canvas.drawBitmap(bitmap.copy(config, true), bitmap.width.toFloat(), 0f, paint)

    // 按焦点位置裁剪
    return createFocusedBitmap(newBitmap, focusPoint)
}

fun createFocusedBitmap(
    bitmap: Bitmap,
    focusPoint: Float
): Bitmap {
    // This is the doubled strip's width, so width / 2 is the source width w.
    val width = bitmap.width

    // 将相对位置乘以宽度，得到水平偏移量
    val center = if (focusPoint > 0.5f) {
        ((focusPoint - 0.5f) * width / 2.0f).toInt()
    } else {
        ((1 - (0.5f - focusPoint)) * width / 2.0f).toInt()
    }

    // The window is w wide. Its left edge is (focusPoint + 0.5) * w, wrapped into 0..w, so the
    // window's centre lands on the focus point in one of the two copies. With w = 1000: a focus of
    // 0.75 gives left 250 and centre 750; a focus of 0.25 gives left 750 and centre 1250 (250 in
    // the second copy); a focus of 0.5 gives left 1000, which is exactly the right-hand copy.
    // Inputs outside 0..1 can push the rectangle past the bitmap, and Bitmap.createBitmap rejects
    // that.
    val rect = Rect(center, 0, center + width / 2, bitmap.height)

    // 裁剪并返回新的 Bitmap
    val croppedBitmap = Bitmap.createBitmap(
        bitmap, rect.left, rect.top,
        rect.width(), rect.height()
    )

    return croppedBitmap

}

@Composable
fun WorkingState(
    context: Context,
    cornerRadius: Dp,
    localData: GlanceLivecamWidgetData,
    size: DpSize,
    image: Bitmap?,
    action: Action,
    glanceID: GlanceId
) {
    // The outer box owns the click. When an alarm exists, its colour shows as a 4dp frame around
    // the content.
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .cornerRadius(cornerRadius)
            .clickable(action)
            .then(
                if (localData.hasAlarm) {
                    GlanceModifier.background(Color(localData.alarmColor)).padding(4.dp)
                } else {
                    GlanceModifier.padding(0.dp)
                }
            )
    ) {
        // Box draws its children in order, so the info row is drawn on top of the picture.
        Box(
            modifier = GlanceModifier
                .cornerRadius(cornerRadius)
        ) {
            PanoramaImage(localData, image)
            GradientInfoRow(context, localData, size)
        }
    }
}

@Composable
fun ErrorState(
    context: Context,
    cornerRadius: Dp,
    localData: GlanceLivecamWidgetData,
    action: Action,
    size: DpSize,
    refreshAction: () -> Unit
) {
    // The message, the refresh icon and the info row are stacked. The refresh icon has its own
    // click, separate from the box's action.
    Box(
        contentAlignment = Alignment.Center,
        modifier = GlanceModifier
            .fillMaxWidth()
            .cornerRadius(cornerRadius)
            .clickable(action)
    ) {
        Box(
            modifier = GlanceModifier.background(Color.Black).fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            WidgetText(
                text = context.getString(com.yc.weatheralarm.core.R.string.Livecam_NoAvailableShots)
            )
        }
        // Full-size box aligned TopEnd, so the refresh icon sits in the top-right corner.
        Box(
            contentAlignment = Alignment.TopEnd,
            modifier = GlanceModifier
                .fillMaxSize()
        ) {
            RefreshIconBox(refreshAction)
        }
        ErrorGradientInfoRow(localData, size)
    }
}

@Composable
fun ErrorGradientInfoRow(
    data: GlanceLivecamWidgetData,
    size: DpSize
) {
    Box(
        modifier = GlanceModifier
            .fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {

        // At the one-cell size, the 48dp band behind the row is left out and only the logo
        // remains.
        if (size != GlanceLivecamWidget.ONE_CELL_HEIGHT) {
            Image(
                provider = ImageProvider(com.yc.weatheralarm.core.R.color.black10_Alpha50),
                contentDescription = null,
                modifier = GlanceModifier
                    .height(48.dp)
                    .fillMaxWidth()
            )
        }

        Row(
            modifier = GlanceModifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = GlanceModifier
                    .fillMaxHeight()
                    .width(48.dp)
                    .padding(8.dp),
                provider = ImageProvider(com.yc.weatheralarm.R.drawable.ic_logo_without_text),
                contentDescription = null
            )

            // The error row shows only the title. The recording time is omitted because no image
            // is available.
            if (size != GlanceLivecamWidget.ONE_CELL_HEIGHT) {
                Column {
                    Text(
                        text = data.poiTitle,
                        style = TextStyle(
                            color = ColorProvider(com.yc.weatheralarm.core.R.color.white),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        maxLines = 1
                    )
                }
            }
        }
    }
}

@Composable
fun LoadingState(
    context: Context
) {
    // Full-size black background with centred text. It has no click action and no refresh control.
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(ColorProvider(Color.Black)),
        contentAlignment = Alignment.Center
    ) {
        WidgetText(text = context.getString(com.yc.weatheralarm.R.string.loading))
    }
}

@Composable
fun GradientInfoRow(
    context: Context,
    data: GlanceLivecamWidgetData,
    size: DpSize
) {
    Box(
        modifier = GlanceModifier
            .fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {

        // Same size rule as in ErrorGradientInfoRow: the band is shown only when the widget is
        // larger than one cell.
        if (size != GlanceLivecamWidget.ONE_CELL_HEIGHT) {
            Image(
                provider = ImageProvider(com.yc.weatheralarm.core.R.color.black10_Alpha50),
                contentDescription = null,
                modifier = GlanceModifier
                    .height(48.dp)
                    .fillMaxWidth()
            )
        }

        Row(
            modifier = GlanceModifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = GlanceModifier
                    .fillMaxHeight()
                    .width(48.dp)
                    .padding(8.dp),
                provider = ImageProvider(com.yc.weatheralarm.R.drawable.ic_logo_without_text),
                contentDescription = null
            )

            if (size != GlanceLivecamWidget.ONE_CELL_HEIGHT) {
                Column {
                    Text(
                        text = data.poiTitle,
                        style = TextStyle(
                            color = ColorProvider(com.yc.weatheralarm.core.R.color.white),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        maxLines = 1
                    )
                    // The recording time is shown as it stands, with a trailing space added.
                    // Unlike the title, it has no maxLines limit.
                    Text(
                        text = "${data.recordedAt} ",
                        style = TextStyle(
                            color = ColorProvider(com.yc.weatheralarm.core.R.color.white),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }
        }
    }
}

@Composable
fun PanoramaImage(
    data: GlanceLivecamWidgetData,
    image: Bitmap?
) {
    Box(
        modifier = GlanceModifier,
        contentAlignment = Alignment.TopEnd
    ) {

        val childModifier = GlanceModifier.fillMaxSize()
        // ContentScale.Crop fills the box. A null bitmap shows a black box with a spinner instead,
        // so the working layout stays filled while the image loads.
        image?.let {
            Image(
                provider = ImageProvider(it),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = childModifier
            )
        } ?: run {
            // set loading background
            Box(
                modifier = GlanceModifier.fillMaxSize().background(Color.Black),
                contentAlignment = Alignment.Center
            ) {
                LoadingIndicator(com.yc.weatheralarm.core.R.color.widget_watermark)
            }
        }

        // The alarm badge sits top-right over the picture, drawn after it so it stays visible.
        if (data.hasAlarm) {
            AlarmIconBox(data.alarmWarnType, data.alarmPriority, data.alarmColor)
        }
    }
}

@Composable
fun RefreshIconBox(refreshAction: () -> Unit) {
    // The 8dp padding sits inside the clickable area around the refresh icon.
    Box(
        modifier = GlanceModifier
            .padding(8.dp)
            .clickable(refreshAction)
    ) {
        Image(
            provider = ImageProvider(com.yc.weatheralarm.R.drawable.ic_widget_refresh),
            contentDescription = "widgetRefresh"
        )
    }
}

@Composable
fun AlarmIconBox(warnType: WarnType, priority: Int, alarmColor: Int) {
    Box(
        modifier = GlanceModifier
            .padding(8.dp)) {
        // The drawable resource is chosen from the warning type and priority through the shared
        // AlarmCodeMapping instance.
        val id =
            AlarmCodeMapping.getInstance().getImageMappingDrawableRes(warnType, priority)
        // A 48dp square with rounded corners, filled with the alarm colour. The icon is inset 8dp
        // from the edges.
        Image(
            provider = ImageProvider(id),
            contentDescription = null,
            modifier = GlanceModifier
                .width(48.dp)
                .height(48.dp)
                .cornerRadius(16.dp)
                .padding(8.dp)
                .background(Color(alarmColor))
        )
    }
}

@Composable
fun WidgetText(text: String, modifier: GlanceModifier = GlanceModifier) {
    // The 8dp padding is added after any modifier the caller passes in. The text is always white
    // at 18sp.
    Text(
        text = text,
        modifier = modifier.padding(8.dp),
        style = TextStyle(
            color = ColorProvider(Color.White),
            fontSize = 18.sp
        )
    )
}

@Composable
fun LoadingSpinnerBox() {
    // Default-coloured spinner with 8dp of padding.
    Box(
        modifier = GlanceModifier
            .padding(8.dp)
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun LoadingIndicator(color: Int) {
    // color is a colour resource id, not an ARGB value, because it goes through ColorProvider's
    // resource overload.
    CircularProgressIndicator(color = ColorProvider(color))
}
