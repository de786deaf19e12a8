package app.error;

/** An error of the publication toolkit, under the name the engine's data source casts a failure's error to. */
public interface ErrorInfo {
}
