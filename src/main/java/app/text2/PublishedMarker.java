/*
 * Empty class with no members that only carries the Kotlin PublishedApi annotation.
 */
package app.text2;

import kotlin.PublishedApi;

@PublishedApi
public final class PublishedMarker {
}
