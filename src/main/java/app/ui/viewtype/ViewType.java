package app.ui.viewtype;

/**
 * How the library lays out its books: {@link GridTag} or {@link ListViewType}.
 */
public abstract class ViewType {
}
