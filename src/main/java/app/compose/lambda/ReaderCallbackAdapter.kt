/*
 * Adapts one shared (Any?) -> Any? lambda type to many reader and library callbacks: invoke casts
 * the argument to the type its caseId expects, sometimes converts it into another value, and
 * forwards the result to delegate. The casts of delegate to narrower Function1 types are
 * unchecked, so the caller must pair each caseId with a delegate of the matching type; nothing
 * here verifies it. Option objects are matched against their singleton INSTANCE values and turned
 * into reader selection events, and loading failures become PublicationAlreadyLoaded or a
 * classified PublicationLoadError.
 */
package app.compose.lambda

import app.account2.AccountUiItem
import app.account2.TouchEvent
import app.geometry.PackedOffset
import app.pager.AlignmentOption
import app.pager.FlipPageOption
import app.pager.FontOption
import app.pager.Justify
import app.pager.Left
import app.pager.OpenDyslexicFontOption
import app.pager.Original
import app.pager.OriginalFontOption
import app.pager.PageModeOption
import app.pager.Right
import app.pager.ScrollPageOption
import app.pager.SimpleFontOption
import app.pager.ThemeOption
import app.pager.TraditionalFontOption
import app.publication.util.MenuItem2 as OptionItem
import app.reader2.PanelState
import app.reader2.PanelValue
import app.reader6.PublicationAlreadyLoaded
import app.reader6.PublicationLoadError
import app.reader6.SelectFlipPageMode
import app.reader6.SelectJustifyAlignment
import app.reader6.SelectLeftAlignment
import app.reader6.SelectOpenDyslexicFont
import app.reader6.SelectOriginalAlignment
import app.reader6.SelectOriginalFont
import app.reader6.SelectRightAlignment
import app.reader6.SelectScrollPageMode
import app.reader6.SelectSimpleFont
import app.reader6.SelectTraditionalFont
import app.storage.IllegalStateError
import app.util.JavaHelpers
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.PdfReaderPublication
import com.telnetro.readingsystem.exception.TelnetroException
import io.PublicationService
import org.readium.r2.shared.publication.r0_2
import publication.PublicationItem

/**
 * Shared one-argument callback; [caseId] selects how the argument is mapped and forwarded to [delegate].
 */
class ReaderCallbackAdapter(
    val delegate: Function1<*, *>,
    val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Returns Unit for every case except 5, which returns a new PanelState, and 7, which always
     * throws. Each cast of p1 throws ClassCastException when the argument has another type, and a
     * null p1 fails every cast because none of the target types is nullable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any caseId outside 0..28, negatives included, falls through to the final else branch and
        // is treated as a ContentPositionTimeline.
        return when (caseId) {
            0 -> {
                // Only three KeyedValue subtypes map to an ItemRef; for example SortByPageNumber
                // is forwarded as ItemRef.PAGE_NUMBER, while any other KeyedValue throws
                // IllegalStateError before the delegate runs.
                val sortOption = p1 as KeyedValue
                when (sortOption) {
                    is SortByColor -> {
                        (delegate as Function1<ItemRef, Unit>).invoke(ItemRef.COLOR)
                    }
                    is SortByLastModified -> {
                        (delegate as Function1<ItemRef, Unit>).invoke(ItemRef.LAST_MODIFIED)
                    }
                    is SortByPageNumber -> {
                        (delegate as Function1<ItemRef, Unit>).invoke(ItemRef.PAGE_NUMBER)
                    }
                    else -> {
                        throw IllegalStateError(0)
                    }
                }
                Unit
            }
            1 -> {
                // Cases 1 to 4 behave identically: the PublicationItem is passed on unchanged.
                val bookItem = p1 as PublicationItem
                (delegate as Function1<PublicationItem, Unit>).invoke(bookItem)
                Unit
            }
            2 -> {
                val bookItem = p1 as PublicationItem
                (delegate as Function1<PublicationItem, Unit>).invoke(bookItem)
                Unit
            }
            3 -> {
                val bookItem = p1 as PublicationItem
                (delegate as Function1<PublicationItem, Unit>).invoke(bookItem)
                Unit
            }
            4 -> {
                val bookItem = p1 as PublicationItem
                (delegate as Function1<PublicationItem, Unit>).invoke(bookItem)
                Unit
            }
            5 -> {
                // Unlike the other cases, the delegate is not called here; it is handed, together
                // with the panel value, to a new PanelState, which is returned to the caller.
                val closeResult = p1 as PanelValue
                PanelState(closeResult, delegate as Function1<PanelValue, Boolean>)
            }
            6 -> {
                // The offset is only checked for type; whatever its value, the delegate receives
                // false.
                val offset = p1 as PackedOffset
                (delegate as Function1<Boolean, Unit>).invoke(false)
                Unit
            }
            7 -> {
                // This case never returns normally: it throws whatever JavaHelpers.errorFor
                // produces for p1.
                throw JavaHelpers.errorFor(p1)
            }
            8 -> {
                // Cases 8 to 10 forward only the item's action, not the AccountUiItem itself.
                val account = p1 as AccountUiItem
                (delegate as Function1<TouchEvent, Unit>).invoke(account.action)
                Unit
            }
            9 -> {
                val account = p1 as AccountUiItem
                (delegate as Function1<TouchEvent, Unit>).invoke(account.action)
                Unit
            }
            10 -> {
                val account = p1 as AccountUiItem
                (delegate as Function1<TouchEvent, Unit>).invoke(account.action)
                Unit
            }
            11 -> {
                // Two casts in turn: the argument must be an OptionItem and also an
                // AlignmentOption, or a ClassCastException is thrown before the delegate runs;
                // cases 12 to 14 follow the same pattern for themes, page modes and fonts.
                val item = p1 as OptionItem
                val alignment = item as AlignmentOption
                (delegate as Function1<AlignmentOption, Unit>).invoke(alignment)
                Unit
            }
            12 -> {
                val item = p1 as OptionItem
                val theme = item as ThemeOption
                (delegate as Function1<ThemeOption, Unit>).invoke(theme)
                Unit
            }
            13 -> {
                val item = p1 as OptionItem
                val pageMode = item as PageModeOption
                (delegate as Function1<PageModeOption, Unit>).invoke(pageMode)
                Unit
            }
            14 -> {
                val item = p1 as OptionItem
                val font = item as FontOption
                (delegate as Function1<FontOption, Unit>).invoke(font)
                Unit
            }
            15 -> {
                val option = p1 as AlignmentOption
                // Options are compared by equality with their singleton instances, so for example
                // Left.INSTANCE becomes SelectLeftAlignment; an AlignmentOption that is none of
                // the four throws IllegalStateError and the delegate is not called.
                val event: Any = when (option) {
                    Original.INSTANCE -> {
                        SelectOriginalAlignment
                    }
                    Justify.INSTANCE -> {
                        SelectJustifyAlignment
                    }
                    Left.INSTANCE -> {
                        SelectLeftAlignment
                    }
                    Right.INSTANCE -> {
                        SelectRightAlignment
                    }
                    else -> {
                        throw IllegalStateError(0)
                    }
                }
                (delegate as Function1<Any, Unit>).invoke(event)
                Unit
            }
            16 -> {
                val entry = p1 as PageModeOption
                // Only FlipPageOption and ScrollPageOption are accepted; any other page mode
                // throws before an event is sent.
                if (entry == FlipPageOption.INSTANCE) {
                    (delegate as Function1<Any, Unit>).invoke(SelectFlipPageMode)
                } else {
                    if (entry != ScrollPageOption.INSTANCE) {
                        throw IllegalStateError(0)
                    }
                    (delegate as Function1<Any, Unit>).invoke(SelectScrollPageMode)
                }
                Unit
            }
            17 -> {
                val selectedFont = p1 as FontOption
                // Checked in the order original, OpenDyslexic, simple, traditional; exactly one
                // event is sent, and an unknown FontOption throws instead.
                if (selectedFont == OriginalFontOption.INSTANCE) {
                    (delegate as Function1<Any, Unit>).invoke(SelectOriginalFont)
                } else if (selectedFont == OpenDyslexicFontOption.INSTANCE) {
                    (delegate as Function1<Any, Unit>).invoke(SelectOpenDyslexicFont)
                } else if (selectedFont == SimpleFontOption.INSTANCE) {
                    (delegate as Function1<Any, Unit>).invoke(SelectSimpleFont)
                } else {
                    if (selectedFont != TraditionalFontOption.INSTANCE) {
                        throw IllegalStateError(0)
                    }
                    (delegate as Function1<Any, Unit>).invoke(SelectTraditionalFont)
                }
                Unit
            }
            18 -> {
                // Cases 18 to 21 pass the packed offset through unchanged.
                val offset = p1 as PackedOffset
                (delegate as Function1<PackedOffset, Unit>).invoke(offset)
                Unit
            }
            19 -> {
                val offset = p1 as PackedOffset
                (delegate as Function1<PackedOffset, Unit>).invoke(offset)
                Unit
            }
            20 -> {
                val offset = p1 as PackedOffset
                (delegate as Function1<PackedOffset, Unit>).invoke(offset)
                Unit
            }
            21 -> {
                val offset = p1 as PackedOffset
                (delegate as Function1<PackedOffset, Unit>).invoke(offset)
                Unit
            }
            22 -> {
                // The delegate itself, without any cast, is passed along with the
                // PublicationService class to the builder's c.x call, and the result of that call
                // is discarded.
                val builder = p1 as r0_2
                builder.c.x(PublicationService::class, delegate)
                Unit
            }
            23 -> {
                // Opened EPUB publications are forwarded unchanged; cases 25 and 27 do the same
                // for PDF publications.
                val item = p1 as EpubReaderPublication
                (delegate as Function1<EpubReaderPublication, Unit>).invoke(item)
                Unit
            }
            24 -> {
                val exception = p1 as TelnetroException
                // The error type is compared by exact string equality, and any other value goes to
                // PublicationLoadError.classify. Calling toString on the message turns a null
                // message into the text "null", so classify always receives a string. Cases 26 and
                // 28 repeat this mapping exactly.
                val event: Any = if (exception.errorType == "PUBLICATION_ALREADY_LOADED") {
                    PublicationAlreadyLoaded
                } else {
                    PublicationLoadError.classify(exception.errorType, exception.message.toString())
                }
                (delegate as Function1<Any, Unit>).invoke(event)
                Unit
            }
            25 -> {
                val item = p1 as PdfReaderPublication
                (delegate as Function1<PdfReaderPublication, Unit>).invoke(item)
                Unit
            }
            26 -> {
                val exception = p1 as TelnetroException
                // Same mapping as case 24: for example an errorType of PUBLICATION_ALREADY_LOADED
                // yields PublicationAlreadyLoaded whatever the message says.
                val event: Any = if (exception.errorType == "PUBLICATION_ALREADY_LOADED") {
                    PublicationAlreadyLoaded
                } else {
                    PublicationLoadError.classify(exception.errorType, exception.message.toString())
                }
                (delegate as Function1<Any, Unit>).invoke(event)
                Unit
            }
            27 -> {
                val item = p1 as PdfReaderPublication
                (delegate as Function1<PdfReaderPublication, Unit>).invoke(item)
                Unit
            }
            28 -> {
                val exception = p1 as TelnetroException
                val event: Any = if (exception.errorType == "PUBLICATION_ALREADY_LOADED") {
                    PublicationAlreadyLoaded
                } else {
                    PublicationLoadError.classify(exception.errorType, exception.message.toString())
                }
                (delegate as Function1<Any, Unit>).invoke(event)
                Unit
            }
            else -> {
                // Reached for case 29 and every other unlisted caseId, so a mismatched id surfaces
                // here as a ClassCastException rather than as a missing branch.
                val timeline = p1 as ContentPositionTimeline
                (delegate as Function1<ContentPositionTimeline, Unit>).invoke(timeline)
                Unit
            }
        }
    }

}
