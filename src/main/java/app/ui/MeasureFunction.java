package app.ui;

/** The callback a context menu popup is made with and keeps (ContextMenuPopup.measureFn). */
public interface MeasureFunction {
}
