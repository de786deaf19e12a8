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
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import org.readium.r2.shared.publication.Accessibility
import org.readium.r2.shared.publication.ReadingProgression

/**
 * Each call builds a fresh value for caseIndex; any index outside 0..28 falls to the else branch.
 */
class DeferredFactory(@JvmField val caseIndex: Int) : () -> Any? {

    /**
     * owner is ignored; only caseIndex decides what invoke returns.
     */
    constructor(owner: Any?, caseIndex: Int) : this(caseIndex)

    @OptIn(InternalSerializationApi::class)
    override operator fun invoke(): Any? = when (caseIndex) {
        0 -> {
            // The bare companion reference is evaluated only for its side effect; its value is
            // discarded.
            hl.n2_2.Companion
            val structureBuilder = d9.d_2(3, false)
            val formatBuilder = hl.l2_2(structureBuilder)
            hl.b0_2.h(formatBuilder)
            // '-' is placed between the two parts appended before and after it.
            m2.f_2.n(formatBuilder, '-')
            hl.b0_2.f(formatBuilder)
            val structure = formatBuilder.build()
            hl.n2_2(structure)
        }
        1 -> UUID.randomUUID().toString()
        2 -> Unit
        3 -> {
            // The instance is only touched; this case and case 4 return null, not the instance.
            i.g_2.INSTANCE
            null
        }
        4 -> {
            i.h_2.INSTANCE
            null
        }
        5 -> p9.h_2()
        6 -> Unit
        7 -> true
        8 -> {
            // A later entry in values() order replaces an earlier one that has the same key a.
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
            rl.d_2(Type.serializer(), 0)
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
        // Subclasses and serializers pair up by position, so both arrays must keep the same order
        // and length.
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
        // The element names and types below set the encoded shape; days and months are Int,
        // nanoseconds is Long.
        19 -> buildClassSerialDescriptor("kotlinx.datetime.DayBased") {
            element("days", Int.serializer().descriptor)
        }
        20 -> buildClassSerialDescriptor("kotlinx.datetime.MonthBased") {
            element("months", Int.serializer().descriptor)
        }
        21 -> buildClassSerialDescriptor("kotlinx.datetime.TimeBased") {
            element("nanoseconds", Long.serializer().descriptor)
        }
        // Each name string equals the object's fully qualified class name, with no annotations.
        22 -> rl.b0_2("com.evderio.reader.navigation.FirstTimeTutorialScreen", FirstTimeTutorialScreen, arrayOf<Annotation>())
        23 -> rl.b0_2("com.evderio.reader.navigation.ReaderTutorialNavigation", ReaderTutorialNavigation, arrayOf<Annotation>())
        24 -> rl.b0_2("com.evderio.reader.navigation.RootNavigationGraph", RootNavigationGraph, arrayOf<Annotation>())
        25 -> {
            ReaderPosition.Companion
            rl.d_2(rl.q1_2.INSTANCE, 0)
        }
        // Names pair with values() by position: four constants, four names, four null annotation
        // slots.
        26 -> rl.c1.e(
            "org.readium.r2.shared.publication.Accessibility.PrimaryAccessMode",
            Accessibility.PrimaryAccessMode.values(),
            arrayOf("auditory", "tactile", "textual", "visual"),
            arrayOf<Array<Annotation>?>(null, null, null, null)
        )
        // The first constant in values() order is written as "rtl" and the second as "ltr".
        27 -> rl.c1.e(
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
            // Any caseIndex above 28 lands here and returns a new instance built from 0L.
            r3.o_2.Companion
            r3.o_2(0L)
        }
    }
}
