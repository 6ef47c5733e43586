package com.yc.weatheralarm.model

/**
 * The v6 authorisation body is the same request as AuthoriseRequest.
 */
typealias AuthoriseRequestV6 = com.yc.weatheralarm.model.serviceobjects.AuthoriseRequest
