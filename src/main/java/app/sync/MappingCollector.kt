// DataStore's read states are internal to androidx.datastore.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import reader.settings.AccessibilitySettings
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.core.Data
import androidx.datastore.core.ReadException
import androidx.datastore.preferences.core.Preferences
import app.database.CollectionWithPublicationsDownloads
import app.database.FileStateEntity
import app.database.PublicationWithStatesAndDownloadsEntity
import app.database.PublicationWithStatesEntity
import app.database2.BookmarkEntity
import app.database2.SetBrightness
import app.database2.UnsetBrightness
import app.datastore.DownloadStoreConstants
import app.library.LibraryState
import app.library.StatusBusy
import app.library.StatusIdle
import app.model.BookModel
import app.model.FileState
import app.model2.Bookmark
import app.model2.ReaderSettings
import app.sync.NetworkCheckStatus as NetworkStatus
import app.reader.state.OpenReader
import app.reader.state.Reader
import app.reader.state2.AccessibilitySettingsState
import app.reader.state2.ReaderSettingsUi
import app.reader6.BoldOff
import app.reader6.BoldOn
import app.reader6.CustomReaderColor
import app.reader6.DarkSpec
import app.reader6.DeviceAutoSpec
import app.reader6.JustifyAlignment
import app.reader6.LeftAlignment
import app.reader6.LightSpec
import settings.FontType.OpenDyslexic as OpenDyslexicFont
import app.reader6.OriginalAlignment
import settings.FontType.Original as OriginalFont
import app.reader6.OutdoorsSpec
import settings.ReaderDirection.Horizontal as PagedDirection
import app.reader6.RightAlignment
import settings.ReaderRotation.Locked as RotationLocked
import settings.ReaderRotation.Unlocked as RotationUnlocked
import settings.ReaderDirection.Vertical as ScrollDirection
import app.reader6.SelectedColor
import settings.FontType.Simple as SimpleFont
import app.reader6.SoftSpec
import settings.FontType.Traditional as TraditionalFont
import app.reader6.UndefinedColor
import app.reader7.mapPublicationEntries
import app.reading.DialogsState
import app.search2.SearchState
import app.storage3.ScreenBrightnessStore
import app.sync2.SyncItem
import app.ui.ColorRef.parse as parseColor
import app.ui3.toCollectionItem
import app.collection3.UserCollectionEntity
import app.collections.model.UserCollection
import dimension.DimensionPair
import dimension.PxDimension
import dimension.UndefinedDimension
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import loading.ReadyValue
import mappers.mapDownloadsToBookModel
import mappers.mapFileStateToBookModel
import mappers.mapToAnnotation
import playback.Playable

// Maps each upstream value and passes the result on to [downstream]; [id] selects the mapping.
class MappingCollector(val downstream: FlowCollector<Any?>, val id: Int) : FlowCollector<Any?> {
    /**
     * Each value goes through the one branch chosen by id, and unmatched ids, including negative
     * ones, fall through to the brightness mapping at the end. Most branches cast with a non-null
     * `as`, so a value of another type for that id throws ClassCastException. Branches 4, 23, 25,
     * 26 and 27 can drop a value and emit nothing, so they filter the stream. Every other branch
     * emits exactly one result per value, or throws.
     */
    override suspend fun emit(value: Any?) {
        when (id) {
            // A Data state yields its wrapped value. A ReadException rethrows its stored
            // exception, so the failure reaches whoever collects this flow. Any other state raises
            // IllegalStateException through error().
            0 -> downstream.emit(
                when (val state = value) {
                    is ReadException<*> -> throw state.readException
                    is Data<*> -> state.value
                    else -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            )
            // A null settings object passes on as null. Otherwise each string field becomes a
            // typed option, and unknown strings fall back to defaults. For example, a fontType of
            // "Serif" gives OriginalFont.
            1 -> downstream.emit((value as ReaderSettings?)?.let { settings ->
                val font = when (settings.fontType) {
                    "Simple" -> SimpleFont
                    "Traditional" -> TraditionalFont
                    "OpenDyslexic" -> OpenDyslexicFont
                    "Original" -> OriginalFont
                    else -> OriginalFont
                }
                // An unrecognised readerColorType falls back to DeviceAutoSpec. For "Custom", the
                // text and page colours are parsed on their own: a colour that parses to null
                // becomes UndefinedColor, while the other can still be a SelectedColor.
                val theme = when (settings.readerColorType) {
                    "DeviceAuto" -> DeviceAutoSpec
                    "Dark" -> DarkSpec
                    "Soft" -> SoftSpec
                    "Light" -> LightSpec
                    "Outdoors" -> OutdoorsSpec
                    "Custom" -> CustomReaderColor(
                        textColor = parseColor(settings.customTextColor)?.let { SelectedColor(it) } ?: UndefinedColor.INSTANCE,
                        pageColor = parseColor(settings.customPageColor)?.let { SelectedColor(it) } ?: UndefinedColor.INSTANCE,
                    )
                    else -> DeviceAutoSpec
                }
                // Only the exact string "Scroll" selects vertical scrolling; any other value gives
                // horizontal paged reading.
                val direction = if (settings.readDirection == "Scroll") ScrollDirection else PagedDirection
                val rotation = if (settings.rotationLocked) RotationLocked else RotationUnlocked
                val bold = if (settings.isBold) BoldOn else BoldOff
                // An unrecognised textAlignment falls back to OriginalAlignment, the same as
                // "Original".
                val alignment = when (settings.textAlignment) {
                    "Left" -> LeftAlignment
                    "Right" -> RightAlignment
                    "Justify" -> JustifyAlignment
                    "Original" -> OriginalAlignment
                    else -> OriginalAlignment
                }
                // The spacing, scale, margin and hyphenation values are copied unchanged; only the
                // enumerated options were converted above.
                ReaderSettingsUi(
                    fontType = font,
                    wordSpacing = settings.wordSpacing,
                    letterSpacing = settings.letterSpacing,
                    hyphenateText = settings.hyphenateText,
                    fontScale = settings.fontScale,
                    lineSpacing = settings.lineSpacing,
                    pageMargins = settings.pageMargins,
                    readerColor = theme,
                    readerDirection = direction,
                    readerRotation = rotation,
                    boldFont = bold,
                    textAlignment = alignment,
                )
            })
            // The query is emitted for every incoming search state, so a state change that leaves
            // the query unchanged still emits it again.
            2 -> downstream.emit((value as SearchState).query)
            3 -> downstream.emit((value as List<UserCollection>).map { it.toCollectionItem() })
            // The test truncates first, so 0.7 becomes 0 and is dropped. A value of 3.2 passes and
            // is emitted as 3.2, not as the truncated integer.
            4 -> if ((value as Number).toInt() > 0) downstream.emit(value)
            // When the preference is absent, the constant 45890 is emitted in its place, so
            // downstream always receives a non-null id.
            5 -> downstream.emit(
                (value as Preferences)[DownloadStoreConstants.downloadNotificationId]
                    ?: 45890
            )
            // A null entity stays null instead of being mapped.
            6 -> downstream.emit((value as FileStateEntity?)?.let(::mapToAnnotation))
            // A null row emits null; otherwise the publication and its file states are mapped to a
            // BookModel.
            7 -> downstream.emit((value as PublicationWithStatesEntity?)?.let(::mapFileStateToBookModel))
            // Same mapping as id 7, applied to a second source.
            8 -> downstream.emit((value as PublicationWithStatesEntity?)?.let(::mapFileStateToBookModel))
            // Every row is mapped first, then books whose publication title is empty are removed
            // from the result.
            9 -> downstream.emit(
                (value as List<PublicationWithStatesAndDownloadsEntity>).map(::mapDownloadsToBookModel)
                    .filter { it.publication.title.isNotEmpty() }
            )
            // A null collection, or null publications, gives an empty list, so downstream never
            // receives null here.
            10 -> downstream.emit(
                (value as CollectionWithPublicationsDownloads?)?.publications?.map(::mapDownloadsToBookModel) ?: emptyList<BookModel>()
            )
            // Only the position of the file state is passed on.
            11 -> downstream.emit((value as FileState).position)
            12 -> {
                // The three flags are passed by position, so their order must match the
                // AccessibilitySettingsState constructor.
                val settings = value as AccessibilitySettings
                downstream.emit(AccessibilitySettingsState(
                    settings.isToolBarLabelsVisible,
                    settings.isHighlightBordersVisible,
                    settings.isVolumeButtonTurnPagesEnabled,
                ))
            }
            // Emits the reader's current state object as it is.
            13 -> downstream.emit((value as Reader).readerState)
            // Books with no opened file are removed, the rest are sorted by their latest open time
            // with the newest first, and the top three are kept. Example: A latest 5, B 9, C
            // never, D 7, E 2 gives B, D, A. C is removed and E falls past the limit. The sort is
            // stable, so ties keep their input order.
            14 -> downstream.emit(
                (value as List<BookModel>).filter { book -> book.publication.fileStates.any { file -> file.dateLastOpened != null } }
                    .sortedByDescending { book -> book.publication.fileStates.mapNotNull { it.dateLastOpened }.maxOrNull() }
                    .take(3)
                    .mapPublicationEntries()
            )
            // Emits true only while the reader state is an OpenReader.
            15 -> downstream.emit((value as Reader).readerState is OpenReader)
            16 -> downstream.emit((value as AccessibilitySettings).isVolumeButtonTurnPagesEnabled)
            // Each item is resolved, and the list keeps the input order.
            17 -> downstream.emit((value as List<SyncItem>).map { it.resolve() })
            // An empty list emits null; otherwise only the first item is resolved.
            18 -> downstream.emit((value as List<SyncItem>).firstOrNull()?.resolve())
            19 -> downstream.emit(
                when (value as NetworkStatus) {
                    NetworkStatus.INITIAL_CHECK_IN_PROGRESS -> StatusIdle
                    NetworkStatus.ONGOING_CHECK_IN_PROGRESS -> StatusBusy
                    NetworkStatus.INITIAL_CHECK_FAILED -> StatusIdle
                    NetworkStatus.ONGOING_CHECK_FAILED -> StatusBusy
                }
            )
            // Only the library's sort type is passed on.
            20 -> downstream.emit((value as LibraryState).sortType)
            // Only the collection selected in the dialogs state is passed on.
            21 -> downstream.emit((value as DialogsState).selectedUserCollection)
            // Same conversion as id 3, applied to another source.
            22 -> downstream.emit((value as List<UserCollection>).map { it.toCollectionItem() })
            // Values that are not ReadyValue are dropped, so downstream only sees ready results.
            23 -> if (value is ReadyValue) downstream.emit(value)
            // The sort is ascending by creation time and stable, so entities created at the same
            // time keep their input order. Each entity is then copied field by field into the
            // model.
            24 -> downstream.emit(
                (value as List<UserCollectionEntity>)
                    .sortedBy { it.createdAt }
                    .map { UserCollection(it.id, it.name, it.iconId, it.createdAt) }
            )
            // Only Playable values pass; everything else is dropped.
            25 -> if (value is Playable) downstream.emit(value)
            26 -> {
                // Sizes with a side below half a pixel are skipped; infinite or NaN sides stay undefined.
                val spaceSize = value as Size
                // Size.Unspecified is checked first, so it is emitted as DimensionPair.Undefined
                // rather than being skipped by the threshold below.
                if (spaceSize == Size.Unspecified) {
                    downstream.emit(DimensionPair.Undefined)
                } else {
                    val width = spaceSize.width
                    val height = spaceSize.height
                    // Infinity passes this check. Example: Size(0.4, 100) emits nothing, while
                    // Size(100.6, Infinity) emits PxDimension(101) with an undefined height.
                    if (width >= 0.5f && height >= 0.5f) {
                        downstream.emit(
                            DimensionPair(
                                if (width.isFinite()) PxDimension(width.roundToInt()) else UndefinedDimension.INSTANCE,
                                if (height.isFinite()) PxDimension(height.roundToInt()) else UndefinedDimension.INSTANCE,
                            )
                        )
                    }
                }
            }
            27 -> {
                // Nothing is emitted while either maximum is zero; unbounded sides stay undefined.
                val constraints = value as Constraints
                // Example: an unbounded maxWidth with maxHeight 800 gives an undefined width and
                // PxDimension(800).
                val dimensions = if (constraints.isZero) {
                    null
                } else {
                    DimensionPair(
                        if (constraints.hasBoundedWidth) PxDimension(constraints.maxWidth) else UndefinedDimension.INSTANCE,
                        if (constraints.hasBoundedHeight) PxDimension(constraints.maxHeight) else UndefinedDimension.INSTANCE,
                    )
                }
                if (dimensions != null) downstream.emit(dimensions)
            }
            28 -> downstream.emit(
                (value as List<BookmarkEntity>).map {
                    // The arguments are positional, so their order must match the Bookmark
                    // constructor's parameter order.
                    Bookmark(
                        it.id,
                        it.page,
                        it.percentageInBook,
                        it.bookmarkId,
                        it.name,
                        it.customName,
                        it.fileStateId,
                        it.position,
                        it.bookmarkedAt,
                    )
                }
            )
            else -> downstream.emit(
                (value as Preferences)[ScreenBrightnessStore.SCREEN_BRIGHTNESS_KEY]?.let(::SetBrightness) ?: UnsetBrightness
            )
        }
    }
}
