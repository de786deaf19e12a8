package fj;

/** Hilt's view-model lifecycle, under the name the generated graph uses. */
public interface c_2 extends dagger.hilt.android.ViewModelLifecycle {
}
