package mj;

/** Hilt's mark of a generated component, under the name the generated graph uses. */
public interface a_2 extends dagger.hilt.internal.GeneratedComponent {
}
