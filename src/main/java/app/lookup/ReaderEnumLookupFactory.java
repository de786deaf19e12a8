/*
 * Turns an integer kind, fixed at construction, into either a lookup table for one enum or
 * Kotlin's Unit singleton. Each call to invoke switches on the kind. For kinds 0–11 and 21–23 it
 * walks that enum's values() and fills a new HashMap that maps each constant's field a to the
 * constant. Every other kind, including negative ones and those above 28, returns
 * kotlin.Unit.INSTANCE. The only state is the immutable kind, so calls never share a map and
 * repeat calls can run in any order.
 */
package app.lookup;

import com.telnetro.readingsystem.base.EngineEventDataType;
import com.telnetro.readingsystem.base.EngineEventTargetFrameworkComponent;
import com.telnetro.readingsystem.base.EngineEventTargetNodeType;
import com.telnetro.readingsystem.base.EngineEventTargetObjectType;
import com.telnetro.readingsystem.base.FocusOnReadingPositionTarget;
import com.telnetro.readingsystem.base.Hyphens;
import com.telnetro.readingsystem.base.NavigationAction;
import com.telnetro.readingsystem.base.NavigationCollectionType;
import com.telnetro.readingsystem.base.PageProgressionTimelineType;
import com.telnetro.readingsystem.base.PublicationStyleOptionsDefaultFontFamily;
import com.telnetro.readingsystem.base.ReaderDocumentEventState;
import com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType;
import com.telnetro.readingsystem.base.ReaderView;
import com.telnetro.readingsystem.base.ReaderViewGestureType;
import com.telnetro.readingsystem.base.ReaderViewOptionsDefaultStartPageSpreadSlot;
import com.telnetro.readingsystem.base.ReaderViewPageProgressionDirection;
import com.telnetro.readingsystem.base.ReaderViewTransformManager;

import java.util.HashMap;

import callbacks.ActionCallback;

/**
 * Depending on the kind, builds a map from each enum constant's key to the constant,
 * or returns one of the reader views' default values.
 */
public final class ReaderEnumLookupFactory implements ActionCallback {
  /**
   * Selects the branch of invoke for the whole life of the object. Nothing checks its range, so a
   * kind with no mapping case only shows up as a Unit result.
   */
  public final int kind;

  public ReaderEnumLookupFactory(final int kind) {
    this.kind = kind;
  }

  /**
   * The raw HashMap comes back typed as Object, so a caller must know which kind it built to cast
   * the result and to know its key type.
   */
  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        EngineEventDataType.Companion dataTypeCompanion = EngineEventDataType.Companion;
        // The map variable is declared inside case 0 but is in scope for the whole switch block.
        // That is why the later cases assign it without redeclaring it. Each of those cases must
        // assign a new map before using it, because this initializer only runs when kind is 0.
        HashMap map = new HashMap();

        // The map is filled in values() order, which is declaration order. If two constants share
        // the same key, put keeps the later one, so the map can hold fewer entries than the enum
        // has constants. For example, with constants X then Y both keyed "k", the map ends as
        // {k=Y}.
        for (EngineEventDataType dataType : EngineEventDataType.values()) {
          map.put(dataType.a, dataType);
        }

        // A new mutable map is built on every call, so a change made by one caller does not affect
        // maps returned by other calls.
        return map;
      case 1:
        EngineEventTargetFrameworkComponent.Companion frameworkComponentCompanion = EngineEventTargetFrameworkComponent.Companion;
        map = new HashMap();

        for (EngineEventTargetFrameworkComponent frameworkComponent : EngineEventTargetFrameworkComponent.values()) {
          map.put(frameworkComponent.a, frameworkComponent);
        }

        return map;
      case 2:
        EngineEventTargetNodeType.Companion nodeTypeCompanion = EngineEventTargetNodeType.Companion;
        map = new HashMap();

        for (EngineEventTargetNodeType nodeType : EngineEventTargetNodeType.values()) {
          map.put(nodeType.a, nodeType);
        }

        return map;
      case 3:
        EngineEventTargetObjectType.Companion objectTypeCompanion = EngineEventTargetObjectType.Companion;
        map = new HashMap();

        for (EngineEventTargetObjectType objectType : EngineEventTargetObjectType.values()) {
          map.put(objectType.a, objectType);
        }

        return map;
      case 4:
        FocusOnReadingPositionTarget.Companion focusTargetCompanion = FocusOnReadingPositionTarget.Companion;
        map = new HashMap();

        for (FocusOnReadingPositionTarget focusTarget : FocusOnReadingPositionTarget.values()) {
          map.put(focusTarget.a, focusTarget);
        }

        return map;
      case 5:
        Hyphens.Companion hyphensCompanion = Hyphens.Companion;
        map = new HashMap();

        for (Hyphens hyphens : Hyphens.values()) {
          map.put(hyphens.a, hyphens);
        }

        return map;
      case 6:
        NavigationAction.Companion navigationActionCompanion = NavigationAction.Companion;
        map = new HashMap();

        for (NavigationAction navigationAction : NavigationAction.values()) {
          map.put(navigationAction.a, navigationAction);
        }

        return map;
      case 7:
        NavigationCollectionType.Companion collectionTypeCompanion = NavigationCollectionType.Companion;
        map = new HashMap();

        for (NavigationCollectionType collectionType : NavigationCollectionType.values()) {
          map.put(collectionType.a, collectionType);
        }

        return map;
      case 8:
        PageProgressionTimelineType.Companion timelineTypeCompanion = PageProgressionTimelineType.Companion;
        map = new HashMap();

        for (PageProgressionTimelineType timelineType : PageProgressionTimelineType.values()) {
          map.put(timelineType.a, timelineType);
        }

        return map;
      case 9:
        PublicationStyleOptionsDefaultFontFamily.Companion fontFamilyCompanion = PublicationStyleOptionsDefaultFontFamily.Companion;
        map = new HashMap();

        for (PublicationStyleOptionsDefaultFontFamily fontFamily : PublicationStyleOptionsDefaultFontFamily.values()) {
          map.put(fontFamily.a, fontFamily);
        }

        return map;
      case 10:
        ReaderDocumentEventState.Companion eventStateCompanion = ReaderDocumentEventState.Companion;
        map = new HashMap();

        for (ReaderDocumentEventState eventState : ReaderDocumentEventState.values()) {
          map.put(eventState.a, eventState);
        }

        return map;
      case 11:
        ReaderPublicationStorageAreaType.Companion storageAreaTypeCompanion = ReaderPublicationStorageAreaType.Companion;
        map = new HashMap();

        for (ReaderPublicationStorageAreaType storageAreaType : ReaderPublicationStorageAreaType.values()) {
          map.put(storageAreaType.a, storageAreaType);
        }

        return map;
      // Kinds 12 to 20 build nothing and return the Unit singleton, so a caller testing the result
      // with instanceof Map gets false.
      case 12: return kotlin.Unit.INSTANCE;
      case 13: return kotlin.Unit.INSTANCE;
      case 14: return kotlin.Unit.INSTANCE;
      case 15: return kotlin.Unit.INSTANCE;
      case 16: return kotlin.Unit.INSTANCE;
      case 17: return kotlin.Unit.INSTANCE;
      case 18: return kotlin.Unit.INSTANCE;
      case 19: return kotlin.Unit.INSTANCE;
      case 20: return kotlin.Unit.INSTANCE;
      // Map building resumes here after the 12–20 gap, so the kinds that yield maps are not
      // contiguous: 0–11 and 21–23.
      case 21:
        ReaderViewGestureType.Companion gestureTypeCompanion = ReaderViewGestureType.Companion;
        map = new HashMap();

        for (ReaderViewGestureType gestureType : ReaderViewGestureType.values()) {
          map.put(gestureType.a, gestureType);
        }

        return map;
      case 22:
        ReaderViewOptionsDefaultStartPageSpreadSlot.Companion spreadSlotCompanion = ReaderViewOptionsDefaultStartPageSpreadSlot.Companion;
        map = new HashMap();

        for (ReaderViewOptionsDefaultStartPageSpreadSlot spreadSlot : ReaderViewOptionsDefaultStartPageSpreadSlot.values()) {
          map.put(spreadSlot.a, spreadSlot);
        }

        return map;
      case 23:
        ReaderViewPageProgressionDirection.Companion progressionDirectionCompanion = ReaderViewPageProgressionDirection.Companion;
        map = new HashMap();

        for (ReaderViewPageProgressionDirection progressionDirection : ReaderViewPageProgressionDirection.values()) {
          map.put(progressionDirection.a, progressionDirection);
        }

        return map;
      // Kinds 24 to 28 behave exactly like the default branch below, returning Unit.
      case 24: return kotlin.Unit.INSTANCE;
      case 25: return kotlin.Unit.INSTANCE;
      case 26: return kotlin.Unit.INSTANCE;
      case 27: return kotlin.Unit.INSTANCE;
      case 28: return kotlin.Unit.INSTANCE;
      // Catches every kind not listed above, such as -1 or 29, and returns Unit rather than
      // throwing.
      default: return kotlin.Unit.INSTANCE;
    }
  }
}
