package com.yc.weatheralarm.model.serviceobjects

import serialization.JsonFieldName

/**
 * Carries the Google sign-in token, serialized under "id_token".
 */
data class GoogleLoginRequest(@field:JsonFieldName("id_token")
                              val idToken: String)
