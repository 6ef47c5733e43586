/*
 * Request body that sends one Google ID token under the "id_token" key.
 */
package com.yc.weatheralarm.model.serviceobjects

import com.google.gson.annotations.SerializedName

data class GoogleLoginRequest(@field:SerializedName("id_token")
                              val idToken: String)
