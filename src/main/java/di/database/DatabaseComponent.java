package di.database;

/** The component that holds the database bindings; AppComponent is it. */
public interface DatabaseComponent {
}
