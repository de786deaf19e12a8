/*
 * Builds, on each call, one of several lookup objects chosen by an integer fixed at construction.
 * Most are reverse maps that lead from each enum constant's field a (or value, for ContentMode)
 * back to the constant; the others are a started Compose snapshot observer or a
 * kotlinx.serialization serializer. A caller creates an instance with an index and then calls
 * invoke() through the ActionCallback interface. Nothing is cached, so every call allocates and
 * returns a new result. The only state is the final index, so repeated calls on one instance build
 * the same kind of object, and a map case yields an equal map each time.
 */
package app.lookup;

import com.telnetro.readingsystem.base.ScrollRendererGotoScrollBehavior;
import com.telnetro.readingsystem.base.SyncMediaFormat;
import com.telnetro.readingsystem.base.SyncMediaObjectRefType;
import com.telnetro.readingsystem.base.SyncMediaPlayerErrorType;
import com.telnetro.readingsystem.base.SyncMediaPositionRelativeToVisibleRange;
import com.telnetro.readingsystem.base.SyncMediaRangePlaybackRemoveReason;
import com.telnetro.readingsystem.base.SyncMediaRangeSeekBehavior;
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod;
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationWaitBehavior;
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationType;
import com.telnetro.readingsystem.base.SyncMediaSyncEventTrigger;
import com.telnetro.readingsystem.base.TextAlignment;
import com.telnetro.readingsystem.base.TextSearchQueryWhitespaceMode;
import com.telnetro.readingsystem.base.TextSearchResultExpandMode;
import com.telnetro.readingsystem.base.VisibleContentRectType;
import com.telnetro.readingsystem.formatadapter.epub.CustomCssValuePenalizerNumericConditionComparator;
import com.telnetro.readingsystem.formatadapter.epub.CustomCssValuePenalizerRuleProperties;
import com.telnetro.readingsystem.formatadapter.epub.EpubContentOverflowStrategy;
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineWhitespaceBehavior;
import com.telnetro.readingsystem.formatadapter.epub.EpubDocumentSectioningAlgorithmType;
import com.telnetro.readingsystem.formatadapter.epub.EpubPageCountEstimationAlgorithmType;
import com.telnetro.readingsystem.formatadapter.epub.EpubRemoteResourcePolicyType;
import com.telnetro.readingsystem.formatadapter.epub.EpubRemoteResourceWhitelistDirectiveDirective;
import com.telnetro.readingsystem.formatadapter.epub.ForcedBreakMode;
import com.telnetro.readingsystem.formatadapter.epub.FragmentableElementsOptionStyleRuleProperty;
import com.telnetro.readingsystem.formatadapter.epub.SectionBreakPosition;
import com.evderio.reader.library_presentation.library.navigation.LibraryScreen;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import org.readium.r2.navigator.preferences.ColumnCount;

import app.callback.ActionCallback;

import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.ObjectSerializer;

import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import app.renderer.ContentMode;

/**
 * Each instance exposes its lookup only through invoke() from ActionCallback, and which lookup is
 * built depends solely on index.
 */
public final class EnumMapSupplier implements ActionCallback {
    /**
     * Chooses the branch in invoke(). Values 0 to 28 each pick a specific result, and any other
     * value, including a negative one, falls through to the default ColumnCount serializer.
     */
    public final int index;

    /**
     * The index is not range-checked, so an out-of-range value is never rejected and simply
     * selects the default branch. For example, new EnumMapSupplier(40).invoke() returns the
     * ColumnCount serializer.
     */
    public EnumMapSupplier(int index) {
        this.index = index;
    }

    // Builds the lookup (or descriptor) selected by index; most cases map each enum constant's value to the constant.
    @Override
    public final Object invoke() {
        int kind = this.index;
        // This counter is shared by the while-style cases. Each case returns before any other
        // could run, so whichever loop executes starts from 0 and the counter never needs
        // resetting.
        int i = 0;
        // The result is typed Object, so callers cast it to whatever their index produces. Indexes
        // 0 through 25 and 27 give a Map, 26 gives a SnapshotStateObserver, and 28 gives a
        // ObjectSerializer. Everything else gives the ColumnCount enum serializer.
        switch (kind) {
            // Each constant's field a becomes its key. HashMap.put replaces the entry for an equal
            // key, so if two constants had the same a, only the one declared later would be found.
            // An enum with no constants would give an empty map.
            case 0:
                ScrollRendererGotoScrollBehavior.Companion scrollBehaviorCompanion = ScrollRendererGotoScrollBehavior.Companion;
                Map behaviorMap = new HashMap<>();
                for (ScrollRendererGotoScrollBehavior behavior : ScrollRendererGotoScrollBehavior.values()) {
                    behaviorMap.put(behavior.a, behavior);
                }
                // The map is a new mutable HashMap that no other call shares, so a caller may
                // modify or keep it without affecting later invocations.
                return behaviorMap;
            case 1:
                SyncMediaFormat.Companion formatCompanion = SyncMediaFormat.Companion;
                Map formatMap = new HashMap();
                // The loop reads values() again on every length check and element access. Each
                // call lists the constants in the same declaration order, so values()[i] visits
                // them exactly as the for-each cases do. With three constants, that is four length
                // checks and three element reads, ending when i reaches 3.
                while (i < SyncMediaFormat.values().length) {
                    SyncMediaFormat syncMediaFormat = SyncMediaFormat.values()[i];
                    formatMap.put(syncMediaFormat.a, syncMediaFormat);
                    i++;

                }
                return formatMap;
            // Looking up a key that no SyncMediaObjectRefType constant carries gives null from
            // Map.get rather than an exception, so callers must handle a missing match themselves.
            case 2:
                SyncMediaObjectRefType.Companion refTypeCompanion = SyncMediaObjectRefType.Companion;
                Map refTypeMap = new HashMap();
                while (i < SyncMediaObjectRefType.values().length) {
                    SyncMediaObjectRefType syncMediaObjectRefType = SyncMediaObjectRefType.values()[i];
                    refTypeMap.put(syncMediaObjectRefType.a, syncMediaObjectRefType);
                    i++;

                }
                return refTypeMap;
            case 3:
                SyncMediaPlayerErrorType.Companion errorTypeCompanion = SyncMediaPlayerErrorType.Companion;
                Map errorTypeMap = new HashMap();
                while (i < SyncMediaPlayerErrorType.values().length) {
                    SyncMediaPlayerErrorType syncMediaPlayerErrorType = SyncMediaPlayerErrorType.values()[i];
                    errorTypeMap.put(syncMediaPlayerErrorType.a, syncMediaPlayerErrorType);
                    i++;

                }
                return errorTypeMap;
            // The keys are compared with equals and hashCode of whatever type field a holds here,
            // so a lookup only hits when the key has that same type and an equal value.
            case 4:
                SyncMediaPositionRelativeToVisibleRange.Companion rangeCompanion = SyncMediaPositionRelativeToVisibleRange.Companion;
                Map rangeMap = new HashMap();
                while (i < SyncMediaPositionRelativeToVisibleRange.values().length) {
                    SyncMediaPositionRelativeToVisibleRange syncMediaPositionRelativeToVisibleRange = SyncMediaPositionRelativeToVisibleRange.values()[i];
                    rangeMap.put(syncMediaPositionRelativeToVisibleRange.a, syncMediaPositionRelativeToVisibleRange);
                    i++;

                }
                return rangeMap;
            case 5:
                SyncMediaRangePlaybackRemoveReason.Companion reasonCompanion = SyncMediaRangePlaybackRemoveReason.Companion;
                Map reasonMap = new HashMap();
                while (i < SyncMediaRangePlaybackRemoveReason.values().length) {
                    SyncMediaRangePlaybackRemoveReason syncMediaRangePlaybackRemoveReason = SyncMediaRangePlaybackRemoveReason.values()[i];
                    reasonMap.put(syncMediaRangePlaybackRemoveReason.a, syncMediaRangePlaybackRemoveReason);
                    i++;

                }
                return reasonMap;
            case 6:
                SyncMediaRangeSeekBehavior.Companion seekBehaviorCompanion = SyncMediaRangeSeekBehavior.Companion;
                Map seekBehaviorMap = new HashMap<>();
                // The enhanced for loop reads values() once and iterates that array, which gives
                // the same entries in the same order as the index-based loops.
                for (SyncMediaRangeSeekBehavior behavior2 : SyncMediaRangeSeekBehavior.values()) {
                    seekBehaviorMap.put(behavior2.a, behavior2);
                }
                return seekBehaviorMap;
            case 7:
                SyncMediaReaderViewSynchronizationMethod.Companion methodCompanion = SyncMediaReaderViewSynchronizationMethod.Companion;
                Map methodMap = new HashMap<>();
                for (SyncMediaReaderViewSynchronizationMethod method : SyncMediaReaderViewSynchronizationMethod.values()) {
                    methodMap.put(method.a, method);
                }
                return methodMap;
            case 8:
                SyncMediaReaderViewSynchronizationWaitBehavior.Companion waitBehaviorCompanion = SyncMediaReaderViewSynchronizationWaitBehavior.Companion;
                Map waitBehaviorMap = new HashMap<>();
                for (SyncMediaReaderViewSynchronizationWaitBehavior behavior3 : SyncMediaReaderViewSynchronizationWaitBehavior.values()) {
                    waitBehaviorMap.put(behavior3.a, behavior3);
                }
                return waitBehaviorMap;
            case 9:
                SyncMediaSegmentDurationType.Companion durationTypeCompanion = SyncMediaSegmentDurationType.Companion;
                Map durationTypeMap = new HashMap();
                // i grows only after the put, so when the loop ends i equals the number of
                // constants. The method then returns at once, so that count never reaches another
                // case.
                while (i < SyncMediaSegmentDurationType.values().length) {
                    SyncMediaSegmentDurationType syncMediaSegmentDurationType = SyncMediaSegmentDurationType.values()[i];
                    durationTypeMap.put(syncMediaSegmentDurationType.a, syncMediaSegmentDurationType);
                    i++;

                }
                return durationTypeMap;
            case 10:
                SyncMediaSyncEventTrigger.Companion triggerCompanion = SyncMediaSyncEventTrigger.Companion;
                Map triggerMap = new HashMap();
                while (i < SyncMediaSyncEventTrigger.values().length) {
                    SyncMediaSyncEventTrigger syncMediaSyncEventTrigger = SyncMediaSyncEventTrigger.values()[i];
                    triggerMap.put(syncMediaSyncEventTrigger.a, syncMediaSyncEventTrigger);
                    i++;

                }
                return triggerMap;
            // The raw Map type hides the key type. A caller's get with a key of a different type,
            // even one that prints the same, finds nothing and returns null.
            case 11:
                TextAlignment.Companion alignmentCompanion = TextAlignment.Companion;
                Map alignmentMap = new HashMap<>();
                for (TextAlignment alignment : TextAlignment.values()) {
                    alignmentMap.put(alignment.a, alignment);
                }
                return alignmentMap;
            case 12:
                TextSearchQueryWhitespaceMode.Companion whitespaceModeCompanion = TextSearchQueryWhitespaceMode.Companion;
                Map whitespaceModeMap = new HashMap<>();
                for (TextSearchQueryWhitespaceMode mode : TextSearchQueryWhitespaceMode.values()) {
                    whitespaceModeMap.put(mode.a, mode);
                }
                return whitespaceModeMap;
            case 13:
                TextSearchResultExpandMode.Companion expandModeCompanion = TextSearchResultExpandMode.Companion;
                Map expandModeMap = new HashMap<>();
                for (TextSearchResultExpandMode mode2 : TextSearchResultExpandMode.values()) {
                    expandModeMap.put(mode2.a, mode2);
                }
                return expandModeMap;
            case 14:
                VisibleContentRectType.Companion rectTypeCompanion = VisibleContentRectType.Companion;
                Map rectTypeMap = new HashMap();
                while (i < VisibleContentRectType.values().length) {
                    VisibleContentRectType visibleContentRectType = VisibleContentRectType.values()[i];
                    rectTypeMap.put(visibleContentRectType.a, visibleContentRectType);
                    i++;

                }
                return rectTypeMap;
            // Callers depend on the index numbers themselves, so renumbering any case changes what
            // existing callers with that index receive. A new lookup is added without disruption
            // only by giving it an unused index.
            case 15:
                CustomCssValuePenalizerNumericConditionComparator.Companion comparatorCompanion = CustomCssValuePenalizerNumericConditionComparator.Companion;
                Map comparatorMap = new HashMap<>();
                for (CustomCssValuePenalizerNumericConditionComparator numericConditionComparator : CustomCssValuePenalizerNumericConditionComparator.values()) {
                    comparatorMap.put(numericConditionComparator.a, numericConditionComparator);
                }
                return comparatorMap;
            case 16:
                CustomCssValuePenalizerRuleProperties.Companion rulePropertiesCompanion = CustomCssValuePenalizerRuleProperties.Companion;
                Map rulePropertiesMap = new HashMap<>();
                for (CustomCssValuePenalizerRuleProperties ruleProperties : CustomCssValuePenalizerRuleProperties.values()) {
                    rulePropertiesMap.put(ruleProperties.a, ruleProperties);
                }
                return rulePropertiesMap;
            case 17:
                EpubContentOverflowStrategy.Companion strategyCompanion = EpubContentOverflowStrategy.Companion;
                Map strategyMap = new HashMap<>();
                // Iteration follows declaration order, so if two EpubContentOverflowStrategy
                // constants shared a key, reordering them would change which one the map returns.
                for (EpubContentOverflowStrategy epubContentOverflowStrategy : EpubContentOverflowStrategy.values()) {
                    strategyMap.put(epubContentOverflowStrategy.a, epubContentOverflowStrategy);
                }
                return strategyMap;
            case 18:
                EpubContentPositionTimelineWhitespaceBehavior.Companion whitespaceBehaviorCompanion = EpubContentPositionTimelineWhitespaceBehavior.Companion;
                Map whitespaceBehaviorMap = new HashMap<>();
                for (EpubContentPositionTimelineWhitespaceBehavior whitespaceBehavior : EpubContentPositionTimelineWhitespaceBehavior.values()) {
                    whitespaceBehaviorMap.put(whitespaceBehavior.a, whitespaceBehavior);
                }
                return whitespaceBehaviorMap;
            case 19:
                EpubDocumentSectioningAlgorithmType.Companion sectioningTypeCompanion = EpubDocumentSectioningAlgorithmType.Companion;
                Map sectioningTypeMap = new HashMap();
                while (i < EpubDocumentSectioningAlgorithmType.values().length) {
                    EpubDocumentSectioningAlgorithmType epubDocumentSectioningAlgorithmType = EpubDocumentSectioningAlgorithmType.values()[i];
                    sectioningTypeMap.put(epubDocumentSectioningAlgorithmType.a, epubDocumentSectioningAlgorithmType);
                    i++;

                }
                return sectioningTypeMap;
            case 20:

                EpubPageCountEstimationAlgorithmType.Companion estimationTypeCompanion = EpubPageCountEstimationAlgorithmType.Companion;
                Map estimationTypeMap = new HashMap();
                // This is the same reverse-map pattern keyed on field a. The result reflects
                // whatever constants exist at run time, so adding a constant to the enum adds its
                // entry here with no change to this method.
                while (i < EpubPageCountEstimationAlgorithmType.values().length) {
                    EpubPageCountEstimationAlgorithmType epubPageCountEstimationAlgorithmType = EpubPageCountEstimationAlgorithmType.values()[i];
                    estimationTypeMap.put(epubPageCountEstimationAlgorithmType.a, epubPageCountEstimationAlgorithmType);
                    i++;

                }
                return estimationTypeMap;
            case 21:
                EpubRemoteResourcePolicyType.Companion policyTypeCompanion = EpubRemoteResourcePolicyType.Companion;
                Map policyTypeMap = new HashMap();
                while (i < EpubRemoteResourcePolicyType.values().length) {
                    EpubRemoteResourcePolicyType epubRemoteResourcePolicyType = EpubRemoteResourcePolicyType.values()[i];
                    policyTypeMap.put(epubRemoteResourcePolicyType.a, epubRemoteResourcePolicyType);
                    i++;

                }
                return policyTypeMap;
            case 22:
                EpubRemoteResourceWhitelistDirectiveDirective.Companion directiveCompanion = EpubRemoteResourceWhitelistDirectiveDirective.Companion;
                Map directiveMap = new HashMap();
                // The loop stops on the length check before indexing, so an enum with no constants
                // never reads values()[0] and returns an empty map.
                while (i < EpubRemoteResourceWhitelistDirectiveDirective.values().length) {
                    EpubRemoteResourceWhitelistDirectiveDirective epubRemoteResourceWhitelistDirectiveDirective = EpubRemoteResourceWhitelistDirectiveDirective.values()[i];
                    directiveMap.put(epubRemoteResourceWhitelistDirectiveDirective.a, epubRemoteResourceWhitelistDirectiveDirective);
                    i++;

                }
                return directiveMap;
            case 23:
                ForcedBreakMode.Companion breakModeCompanion = ForcedBreakMode.Companion;
                Map breakModeMap = new HashMap();
                while (i < ForcedBreakMode.values().length) {
                    ForcedBreakMode forcedBreakMode = ForcedBreakMode.values()[i];
                    breakModeMap.put(forcedBreakMode.a, forcedBreakMode);
                    i++;

                }
                return breakModeMap;
            case 24:
                FragmentableElementsOptionStyleRuleProperty.Companion stylePropertyCompanion = FragmentableElementsOptionStyleRuleProperty.Companion;
                Map stylePropertyMap = new HashMap<>();
                // The for-each form here and the while form elsewhere produce identical maps; the
                // choice between them has no effect on the result.
                for (FragmentableElementsOptionStyleRuleProperty styleRuleProperty : FragmentableElementsOptionStyleRuleProperty.values()) {
                    stylePropertyMap.put(styleRuleProperty.a, styleRuleProperty);
                }
                return stylePropertyMap;
            case 25:
                SectionBreakPosition.Companion positionCompanion = SectionBreakPosition.Companion;
                Map positionMap = new HashMap<>();
                // This is the last of the enum-map cases that key on field a; the ContentMode case
                // below keys on a differently named field.
                for (SectionBreakPosition sectionBreakPosition : SectionBreakPosition.values()) {
                    positionMap.put(sectionBreakPosition.a, sectionBreakPosition);
                }
                return positionMap;
            case 26:
                // A snapshot state observer that runs each change callback at once; start()
                // registers its apply observer with the global snapshot.
                SnapshotStateObserver holder = new SnapshotStateObserver((kotlin.jvm.functions.Function1) new MappingInvoker(13));
                // start() is called before returning, so the caller receives an already active
                // observer. The global registration stays in place until stop() is called on it.
                holder.start();
                return holder;
            case 27:
                // Unlike the other maps, this one is keyed on ContentMode's field value and
                // declared as HashMap. Callers still receive it typed as Object and must cast.
                HashMap contentModeMap = new HashMap();
                // The same duplicate rule applies: when two constants have equal value, the one
                // declared later replaces the earlier entry.
                for (ContentMode contentMode : ContentMode.values()) {
                    contentModeMap.put(contentMode.value, contentMode);
                }
                return contentModeMap;
            case 28:
                // A serializer for the LibraryScreen singleton under the given serial name. It
                // encodes the object as an empty structure and decodes back to
                // LibraryScreen.INSTANCE itself, so identity checks against INSTANCE still hold
                // after a round trip. The empty Annotation array means the descriptor reports no
                // class annotations.
                return new ObjectSerializer(
                        "com.evderio.reader.library_presentation.library.navigation.LibraryScreen",
                        LibraryScreen.INSTANCE,
                        new Annotation[0]
                );
            default:
                // The names array is positional, so ColumnCount.values()[k] is serialized as
                // names[k]. For example, the constant at position 1 is written as "1", and the
                // string "2" decodes to the constant at position 2. The three names and the three
                // annotation entries must match the enum's constant count and order. A null entry
                // means that constant carries no annotations.
                return EnumsKt.createMarkedEnumSerializer(
                        "org.readium.r2.navigator.preferences.ColumnCount",
                        ColumnCount.values(),
                        new String[]{"auto", "1", "2"},
                        new Annotation[][]{null, null, null}
                );
        }
    }

}
