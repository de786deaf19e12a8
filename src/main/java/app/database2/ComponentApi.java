package app.database2;

/** The application-wide component, as AppComponent is published to its users. */
public interface ComponentApi {
}
