/*
 * Implements a ResultCallback whose behaviour is chosen by caseId, so one class serves many small
 * callbacks. Most cases only cast arg to an expected type and return NoResult, so a wrongly typed
 * or null arg fails with a cast exception. Other cases configure a SemanticsPropertyReceiver,
 * format a map entry, test an account item or append pieces to a FormatBuilder. Cases 18 and 23
 * create further LambdaSwitch instances with other case ids and hand them to FormatDsl, so each
 * builds a full date-time layout from the smaller format cases.
 */
package app.insets

import app.account2.AccountUiItem
import app.account2.NoAction
import app.callbacks.ResultCallback
import app.core.NoResult
import app.layout.MeasureScope
import app.reader.dsl.FormatDsl
import app.reader.format.DateFields
import app.reader.format.FormatBuilder
import app.reader.format.FormatHolders
import app.reader.format.FormatLambdas
import app.reader.format.FormatValue
import app.reader.format.FractionNode
import app.reader.format.LazyFormats
import app.reader.format.LiteralAppender
import app.reader.format.Names
import app.reader.format.NamesNode
import app.reader.format.OffsetFormat
import app.reader.format.Padding
import app.reader.format.PaddingNode
import app.reader.format.ResolvedPattern
import app.reader.format.StructureAppender
import app.reader.format.TextValue
import app.reader.format.TimeFields
import app.reader.format.FormatBlock
import app.semantics.SemanticsHelper
import app.semantics.SemanticsPropertyReceiver
import app.text.StringBuilders
import app.util.JavaHelpers

/**
 * caseId is fixed at construction and read on every invoke. Ids with no branch of their own fall
 * to the last branch, which only expects a FormatBuilder.
 */
class LambdaSwitch(
    @JvmField val caseId: Int,
) : ResultCallback {
    override fun invoke(
        arg: Any?,
    ): Any? {
        when (caseId) {
            0 -> {
                // Case 0 accepts no argument at all: it always throws the exception that
                // JavaHelpers.newClassCastException builds from arg.
                throw JavaHelpers.newClassCastException(arg)
            }
            1 -> {
                // Cases 1 to 4 only check the argument type and return NoResult. Case 1 expects a
                // MeasureScope and cases 2 to 4 expect a Throwable.
                arg as MeasureScope
                return NoResult
            }
            2 -> {
                arg as Throwable
                return NoResult
            }
            3 -> {
                arg as Throwable
                return NoResult
            }
            4 -> {
                arg as Throwable
                return NoResult
            }
            5 -> {
                // Turns a map entry into "key : value", and a non-String key fails the cast.
                // Object arrays are expanded with contentToString, so key "ids" with arrayOf(1, 2)
                // gives "ids : [1, 2]". Primitive arrays such as IntArray are not Array<*>, so
                // they keep their default toString.
                val entry = arg as Map.Entry<*, *>
                val key = entry.key as String
                var value = entry.value
                val builder = StringBuilders.newBuilder(key, " : ")
                if (value is Array<*>) {
                    value = value.contentToString()
                }
                return builder.append(value).toString()
            }
            6 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // Cases 6, 8, 9, 10, 12, 13 and 17 all run the same SemanticsHelper.configure.
                // Cases 7, 14 and 15 only cast.
                SemanticsHelper.configure(receiver)
                return NoResult
            }
            7 -> {
                arg as SemanticsPropertyReceiver
                return NoResult
            }
            8 -> {
                val receiver = arg as SemanticsPropertyReceiver
                SemanticsHelper.configure(receiver)
                return NoResult
            }
            9 -> {
                val receiver = arg as SemanticsPropertyReceiver
                SemanticsHelper.configure(receiver)
                return NoResult
            }
            10 -> {
                val receiver = arg as SemanticsPropertyReceiver
                SemanticsHelper.configure(receiver)
                return NoResult
            }
            11 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // Unlike the other receiver cases, this one calls configureSecondary and then sets
                // the float value -1.0f on the same receiver.
                SemanticsHelper.configureSecondary(receiver)
                SemanticsHelper.setFloatValue(receiver, -1.0f)
                return NoResult
            }
            12 -> {
                val receiver = arg as SemanticsPropertyReceiver
                SemanticsHelper.configure(receiver)
                return NoResult
            }
            13 -> {
                val receiver = arg as SemanticsPropertyReceiver
                SemanticsHelper.configure(receiver)
                return NoResult
            }
            14 -> {
                arg as SemanticsPropertyReceiver
                return NoResult
            }
            15 -> {
                arg as SemanticsPropertyReceiver
                return NoResult
            }
            16 -> {
                val item = arg as AccountUiItem
                // Returns a Boolean rather than NoResult: true exactly when the item's action
                // differs from NoAction.
                return item.action != NoAction
            }
            17 -> {
                val receiver = arg as SemanticsPropertyReceiver
                SemanticsHelper.configure(receiver)
                return NoResult
            }
            18 -> {
                val format = arg as FormatBuilder
                // The shared default format is appended in front only when it is a TextValue. Any
                // other FormatValue adds nothing, and a value of another type fails the cast.
                val value = FormatHolders.defaultFormat.value as FormatValue
                if (value is TextValue) {
                    format.appendFormat(value.text)
                }
                // Separator before the time: case 24 appends 't' and goes in the alternatives
                // array, while case 25 appends 'T' and is passed on its own.
                FormatDsl.alternativeParsing(
                    format,
                    arrayOf<ResultCallback>(LambdaSwitch(24)),
                    LambdaSwitch(25),
                )
                TimeFields.appendHour(format)
                FormatDsl.appendChar(format, ':')
                TimeFields.appendMinute(format)
                FormatDsl.appendChar(format, ':')
                TimeFields.appendSecond(format)
                // Case 26 puts the '.' and the FractionNode in the same optional block, so a value
                // like 10:15:30.25 carries its fraction together with its dot.
                FormatDsl.optional(format, "", LambdaSwitch(26))
                // Offset last: case 27 goes through OffsetFormat.append, while case 28 adds the
                // lazily resolved offset pattern.
                FormatDsl.alternativeParsing(
                    format,
                    arrayOf<ResultCallback>(LambdaSwitch(27)),
                    LambdaSwitch(28),
                )
                return NoResult
            }
            19 -> {
                val appender: LiteralAppender = arg as FormatBuilder
                appender.appendLiteral("UT")
                return NoResult
            }
            20 -> {
                val appender: LiteralAppender = arg as FormatBuilder
                appender.appendLiteral("Z")
                return NoResult
            }
            21 -> {
                val format = arg as FormatBuilder
                FormatDsl.optional(format, "GMT", LambdaSwitch(22))
                return NoResult
            }
            22 -> {
                val format = arg as FormatBuilder
                val value = LazyFormats.gmtOffsetFormat.value as ResolvedPattern
                // Adds the node of the lazily resolved GMT offset pattern straight to the
                // underlying builder. Case 21 places this inside an optional "GMT" prefix.
                format.builder.add(value.node)
                return NoResult
            }
            23 -> {
                val format = arg as FormatBuilder
                // Builds a fixed sequence: alternatives from case 29 and FormatLambdas(0), an
                // unpadded field, a space, a names field, a space, the year, a space, then
                // hour:minute with an optional part from FormatLambdas(1), a space and the zone.
                FormatDsl.alternativeParsing(
                    format,
                    arrayOf<ResultCallback>(LambdaSwitch(29)),
                    FormatLambdas(0),
                )
                val padding = Padding.NONE
                format.appendFormat(FormatBlock(PaddingNode(padding)))
                FormatDsl.appendChar(format, ' ')
                val names = Names.defaultNames
                format.appendFormat(FormatBlock(NamesNode(names)))
                FormatDsl.appendChar(format, ' ')
                DateFields.appendYear(format)
                FormatDsl.appendChar(format, ' ')
                TimeFields.appendHour(format)
                FormatDsl.appendChar(format, ':')
                TimeFields.appendMinute(format)
                FormatDsl.optional(format, "", FormatLambdas(1))
                format.appendLiteral(" ")
                // The zone is read as literal "UT" (case 19) or literal "Z" (case 20), or as case
                // 21's optional "GMT" followed by the GMT offset pattern (case 22).
                FormatDsl.alternativeParsing(
                    format,
                    arrayOf<ResultCallback>(LambdaSwitch(19), LambdaSwitch(20)),
                    LambdaSwitch(21),
                )
                return NoResult
            }
            24 -> {
                val format = arg as FormatBuilder
                FormatDsl.appendChar(format, 't')
                return NoResult
            }
            25 -> {
                val format = arg as FormatBuilder
                FormatDsl.appendChar(format, 'T')
                return NoResult
            }
            26 -> {
                val appender: StructureAppender = arg as FormatBuilder
                FormatDsl.appendChar(appender, '.')
                appender.addStructure(FormatBlock(FractionNode()))
                return NoResult
            }
            27 -> {
                val format = arg as FormatBuilder
                OffsetFormat.append(format)
                return NoResult
            }
            28 -> {
                val format = arg as FormatBuilder
                // A value that is not a ResolvedPattern fails this cast before anything is added
                // to the builder.
                val value = LazyFormats.offsetFormat.value as ResolvedPattern
                format.builder.add(value.node)
                return NoResult
            }
            else -> {
                // Any caseId not listed, including 29 from case 23, only checks that arg is a
                // FormatBuilder.
                arg as FormatBuilder
                return NoResult
            }
        }
    }
}
