package jj;

/** Hilt's view-model component, under the name the generated graph uses. */
public interface f_2 extends dagger.hilt.android.components.ViewModelComponent {
}
