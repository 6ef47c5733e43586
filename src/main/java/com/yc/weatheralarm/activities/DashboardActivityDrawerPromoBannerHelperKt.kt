/*
 * Holds the preference keys for the last fetched banner URL and the extracted index.html path.
 */
package com.yc.weatheralarm.activities

const val PROMO_BANNER_URL = "promo_banner_url"

const val PROMO_BANNER_HTML_PATH = "promo_banner_html_path"
