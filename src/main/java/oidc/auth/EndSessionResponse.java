package oidc.auth;

import android.content.Intent;

import org.json.JSONObject;

import app.reader7.AnnotationCounter;

import app.ui3.CoroutineScopeKt;

/**
 * Represents a response for an end-session request.
 *
 * [toIntent] Convert to an Android Intent.
 */
public final class EndSessionResponse extends CoroutineScopeKt {

    /** The request of the response. */
    public final EndSessionRequest request;

    /** Constructed from a request and a state string */
    public EndSessionResponse(EndSessionRequest request, String state) {
        super();
        this.request = request;
        this.state = state;
    }

    /** The state string */
    public final String state;

    @Override
    public final String getState() { return this.state; }

    /** Converts the response to an Android Intent. */
    @Override
    public final Intent toIntent() {
        // The whole response travels as one JSON string extra, so a reader must look it up under
        // the same key and parse it.
        Intent intent = new Intent();
        JSONObject json = new JSONObject();
        // request must be non-null, because toJson is called on it here.
        AnnotationCounter.putValue(json, "request", this.request.toJson());
        AnnotationCounter.putString(json, "state", this.state);
        // This key is the contract with whoever reads the Intent; changing it breaks them.
        intent.putExtra(
                "net.openid.appauth.EndSessionResponse",
                json.toString());
        return intent;
    }
}
