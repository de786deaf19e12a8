package dagger.hilt.android.internal.lifecycle;

/**
 * Public form of the package-private entry point through which hiltViewModel() reaches an activity component,
 * as Hilt's code generation writes it for each app.
 */
public interface HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint extends HiltViewModelFactory.ActivityCreatorEntryPoint {
}
