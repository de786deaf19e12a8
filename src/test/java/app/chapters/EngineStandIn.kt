package app.chapters

import java.lang.reflect.Proxy

/**
 * A stand-in for one of the reading engine's interfaces (the engine's view stays behind its licence in tests): [answer]
 * gets each call's name and arguments; what it leaves null answers null, false or 0. A suspending call gets its result
 * at once.
 */
inline fun <reified T : Any> engineStandIn(noinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        val a = args ?: emptyArray()
        when (method.name) {
            "equals" -> proxy === a[0]
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "${T::class.java.simpleName} stand-in"
            else -> answer(method.name, a) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                java.lang.Float.TYPE -> 0f
                java.lang.Double.TYPE -> 0.0
                else -> null
            }
        }
    } as T

/** The publication's navigation as the engine gives it: a table of contents of [chapters], chapter i at c{i}.xhtml /4. */
fun tocStandIn(chapters: List<String>): navigation.NavigationTree = navigation.NavigationTree.fromNavigationData(
    com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationData(listOf(com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationData.Collection(
        chapters.mapIndexed { i, title -> com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationItemData(
            emptyList(), "c$i.xhtml", i + 1, true, app.locator.SimpleLocatorData("c$i.xhtml", "/4"), null, title) },
        0, null, com.telnetro.readingsystem.base.NavigationCollectionType.TOC))), 7)

/**
 * The book's timeline of [length] words as the engine builds it: a locator (or a contents entry, by its locator) is at its
 * place in [at], its range that place alone; a range of places reads back as the locator at its start.
 */
fun timelineStandIn(length: Int, at: Map<app.locator.SimpleLocatorData, Int>): com.telnetro.readingsystem.base.ContentPositionTimeline =
    engineStandIn { name, args ->
        val place = at[(args.firstOrNull() as? com.telnetro.readingsystem.base.ReaderPublicationNavigationItem)?.locator ?: args.firstOrNull()]
        fun <T> answer(value: T?) = value?.let { com.telnetro.core.io.TelnetroResult.Success(it) }
            ?: com.telnetro.core.io.TelnetroResult.Error(com.telnetro.readingsystem.exception.TelnetroException("not on the timeline"))
        when (name) {
            "getLength" -> length
            "getUnit" -> com.telnetro.readingsystem.base.ContentPositionTimelineUnit.WORDS
            "fetchTimelinePosition" -> answer(place)
            "fetchTimelineRange" -> answer(place?.let { app.document.IntegerRange(it, it) })
            "fetchLocatorAsRange" -> answer(at.entries.firstOrNull { it.value == args[0] }?.key)
            else -> null
        }
    }
