/*
 * Declares the single callback through which a set of keyword strings is delivered.
 */
package ch.dordario.apgconnect.ad

interface IKeywordsListener {
    fun didUpdateKeywords(keywords: Set<String>)
}
