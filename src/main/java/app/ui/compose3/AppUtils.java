package app.ui.compose3;

/**
 * State of the account screen's publications: NoneState, LoadingState or DataLoadedState.
 */
public abstract class AppUtils {
}
