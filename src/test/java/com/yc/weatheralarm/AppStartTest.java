package com.yc.weatheralarm;

/** The start as the README's start command runs it (the launcher, with the backend stand-in), in the test suite. */
public class AppStartTest extends ShowScreens {
}
