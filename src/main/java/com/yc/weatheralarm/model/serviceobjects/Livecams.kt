package com.yc.weatheralarm.model.serviceobjects
