package ij;

/** The builder of a view-model component: takes the saved state and the view-model lifecycle. */
public interface a_2 {
   a_2 a(androidx.lifecycle.SavedStateHandle args);

   a_2 b(fj.c_2 dependencies);
}
