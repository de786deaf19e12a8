/*
 * Declares a and b, taking a SavedStateHandle or an fj.c_2, each returning ij.a_2.
 */
package app.database2;

public interface SubcomponentBuilder extends ij.a_2 {
   @Override
   ij.a_2 a(androidx.lifecycle.SavedStateHandle args);

   @Override
   ij.a_2 b(fj.c_2 dependencies);
}
