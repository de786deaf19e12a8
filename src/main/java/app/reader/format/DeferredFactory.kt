/*
 * Builds one value on each call, chosen by caseIndex: a year-month date format, random identifiers
 * and numbers, lookup maps over enum-style constants, kotlinx.serialization serializers and
 * descriptors, and a few Compose values. Nothing is cached, so every invoke returns a fresh
 * object, and several cases yield only Unit or null. Where a case names an object or companion
 * before its result, only the last expression is returned. Indices outside 0 to 28 fall through to
 * the final branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reader.format

import com.evderio.reader.book_reader_presentation.reader.domain.ReaderPosition
import com.evderio.reader.navigation.FirstTimeTutorialScreen
import com.evderio.reader.navigation.ReaderTutorialNavigation
import com.evderio.reader.navigation.RootNavigationGraph
import com.evderio.reader.publication_domain.model.Properties
import com.evderio.reader.publication_domain.model.Type
import java.util.HashMap
import java.util.UUID
import kotlin.random.Random
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.char
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.createMarkedEnumSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import org.readium.r2.shared.publication.Accessibility
import org.readium.r2.shared.publication.ReadingProgression

class DeferredFactory(@JvmField val caseIndex: Int) : () -> Any? {

    /**
     * The owner argument is dropped, so instances built with different owners but the same index
     * behave identically.
     */
    constructor(owner: Any?, caseIndex: Int) : this(caseIndex)

    @OptIn(InternalSerializationApi::class)
    override operator fun invoke(): Any? = when (caseIndex) {
        0 -> {
            // The bare companion reference is evaluated only for its side effect; its value is
            // discarded.
            // The ISO year-month format (YearMonth's in later kotlinx-datetime), on the served
            // components format: the year, '-', then the month number.
            DateTimeComponents.Companion
            DateTimeComponents.Format {
                year()
                char('-')
                monthNumber()
            }
        }
        // Returns a new random UUID on every call, in its standard 36-character hyphenated text
        // form.
        1 -> UUID.randomUUID().toString()
        2 -> Unit
        3 -> {
            androidx.activity.compose.LocalActivityResultRegistryOwner
            null
        }
        4 -> {
            androidx.activity.compose.LocalOnBackPressedDispatcherOwner
            null
        }
        5 -> p9.h_2()
        6 -> Unit
        7 -> true
        8 -> {
            // Indexes every constant by its a field. HashMap.put replaces on a repeated key, so if
            // two constants share an a value, the later one in values() order wins.
            val map = HashMap<Any?, ka.d_2>()
            for (entry in ka.d_2.values()) {
                map[entry.a] = entry
            }
            map
        }
        9 -> {
            val map = HashMap<Any?, ka.j_2>()
            for (entry in ka.j_2.values()) {
                map[entry.a] = entry
            }
            map
        }
        10 -> {
            val map = HashMap<Any?, ka.p>()
            for (entry in ka.p.values()) {
                map[entry.a] = entry
            }
            map
        }
        11 -> {
            val map = HashMap<Any?, ka.v_2>()
            for (entry in ka.v_2.values()) {
                map[entry.a] = entry
            }
            map
        }
        12 -> {
            Properties.Companion
            // Serializes a list of Type elements, each written with Type's generated serializer.
            ArrayListSerializer(Type.serializer())
        }
        // Random value in [65536, Int.MAX_VALUE]
        13 -> Random.nextInt(2147418112) + 65536
        14 -> lh.c_2()
        15 -> {
            val map = HashMap<Any?, ma.f_2>()
            for (entry in ma.f_2.values()) {
                map[entry.a] = entry
            }
            map
        }
        16 -> {
            val map = HashMap<Any?, ma.h_2>()
            for (entry in ma.h_2.values()) {
                map[entry.a] = entry
            }
            map
        }
        // Subclasses and serializers are paired by position, so both arrays must keep the same
        // order and length. This one covers only the day- and month-based units.
        17 -> SealedClassSerializer(
            "kotlinx.datetime.DateTimeUnit.DateBased",
            DateTimeUnit.DateBased::class,
            arrayOf(DateTimeUnit.DayBased::class, DateTimeUnit.MonthBased::class),
            arrayOf(DayBasedDateTimeUnitSerializer, MonthBasedDateTimeUnitSerializer)
        )
        18 -> SealedClassSerializer(
            "kotlinx.datetime.DateTimeUnit",
            DateTimeUnit::class,
            arrayOf(DateTimeUnit.DayBased::class, DateTimeUnit.MonthBased::class, DateTimeUnit.TimeBased::class),
            arrayOf(DayBasedDateTimeUnitSerializer, MonthBasedDateTimeUnitSerializer, TimeBasedDateTimeUnitSerializer)
        )
        // Each descriptor declares a single element: days as Int here, then months as Int and
        // nanoseconds as Long in the next two.
        19 -> buildClassSerialDescriptor("kotlinx.datetime.DayBased") {
            element("days", Int.serializer().descriptor)
        }
        20 -> buildClassSerialDescriptor("kotlinx.datetime.MonthBased") {
            element("months", Int.serializer().descriptor)
        }
        21 -> buildClassSerialDescriptor("kotlinx.datetime.TimeBased") {
            element("nanoseconds", Long.serializer().descriptor)
        }
        // These serializers are for singleton objects: they write no fields and always decode to
        // the same instance.
        22 -> ObjectSerializer("com.evderio.reader.navigation.FirstTimeTutorialScreen", FirstTimeTutorialScreen, arrayOf<Annotation>())
        23 -> ObjectSerializer("com.evderio.reader.navigation.ReaderTutorialNavigation", ReaderTutorialNavigation, arrayOf<Annotation>())
        24 -> ObjectSerializer("com.evderio.reader.navigation.RootNavigationGraph", RootNavigationGraph, arrayOf<Annotation>())
        25 -> {
            ReaderPosition.Companion
            // Builds a list whose elements are written polymorphically, so each element's runtime
            // class must be registered for polymorphic serialization of Any.
            ArrayListSerializer(PolymorphicSerializer(Any::class))
        }
        // Names pair with values() by position, so the first constant serializes as "auditory" and
        // reordering the constants changes the wire names. The all-null array means no entry
        // carries annotations.
        26 -> createMarkedEnumSerializer(
            "org.readium.r2.shared.publication.Accessibility.PrimaryAccessMode",
            Accessibility.PrimaryAccessMode.values(),
            arrayOf("auditory", "tactile", "textual", "visual"),
            arrayOf<Array<Annotation>?>(null, null, null, null)
        )
        // Here the first ReadingProgression constant is written as "rtl" and the second as "ltr".
        27 -> createMarkedEnumSerializer(
            "org.readium.r2.shared.publication.ReadingProgression",
            ReadingProgression.values(),
            arrayOf("rtl", "ltr"),
            arrayOf<Array<Annotation>?>(null, null)
        )
        28 -> {
            p0.q.a
            null
        }
        else -> {
            androidx.compose.ui.unit.IntOffset.Companion
            // IntOffset(0L) packs x and y into one Long, so zero is the offset (0, 0).
            androidx.compose.ui.unit.IntOffset(0L)
        }
    }
}
