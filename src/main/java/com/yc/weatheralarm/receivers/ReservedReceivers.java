package com.yc.weatheralarm.receivers;

// Intentionally empty.
public final class ReservedReceivers {
}
