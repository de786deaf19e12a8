/*
 * Builds, once when the class loads, an int array indexed by EngineEventDataType ordinal that
 * gives each of sixteen listed constants a case number from 1 to 16, so other code can branch on
 * those small numbers.
 */
package app.reader8;

import com.telnetro.readingsystem.base.EngineEventDataType;

public abstract class EngineEventTypeMapper {
    /**
     * Its length equals the number of enum constants, and entries for constants not assigned below
     * stay 0.
     */
    public static final int[] $SwitchMap$com$telnetro$readingsystem$base$EngineEventDataType;

    // Maps each EngineEventDataType ordinal to its switch case index.
    static {
        // Sized from values() at load time, so every ordinal the enum reports at run time fits
        // inside the array.
        int[] switchMap = new int[EngineEventDataType.values().length];
        try {
            // Each assignment sits in its own try, so a constant missing from the
            // EngineEventDataType present at run time throws NoSuchFieldError, leaves its slot at
            // 0, and the later assignments still run.
            switchMap[EngineEventDataType.POINTERDOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EngineEventDataType.POINTERMOVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EngineEventDataType.POINTERUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EngineEventDataType.POINTERCANCEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EngineEventDataType.CLICK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // The case numbers follow the order of these statements, not the enum order:
            // RENDERER_SCROLL_STARTED gets 6 whatever its ordinal is.
            switchMap[EngineEventDataType.RENDERER_SCROLL_STARTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EngineEventDataType.RENDERER_SCROLL_CHANGED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EngineEventDataType.RENDERER_SCROLL_ENDED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EngineEventDataType.MEDIA_ELEMENT_CURRENT_TIME_CHANGED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EngineEventDataType.MEDIA_ELEMENT_INSIDE_VISIBLE_PAGES.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EngineEventDataType.MEDIA_ELEMENT_OUTSIDE_VISIBLE_PAGES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EngineEventDataType.MEDIA_ELEMENT_PAUSED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EngineEventDataType.MEDIA_ELEMENT_PLAY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EngineEventDataType.MEDIA_ELEMENT_READY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EngineEventDataType.MEDIA_ELEMENT_SEEKED.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EngineEventDataType.MEDIA_ELEMENT_WAITING.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot has been filled.
        $SwitchMap$com$telnetro$readingsystem$base$EngineEventDataType = switchMap;
    }
}
