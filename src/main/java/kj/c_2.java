package kj;

/** Hilt's application-wide component, under the name the generated graph uses. */
public interface c_2 extends dagger.hilt.components.SingletonComponent {
}
