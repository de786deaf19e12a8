/*
 * Five connection states plus a transition table, built once when the enum class loads. The table
 * is a WpManifestParser created with UNOPENED and CLOSED, and three forward steps are registered
 * on it: UNOPENED to OPENING, OPENING to OPEN and OPEN to CLOSING.
 */
package websocket;

import app.dispatch2.StorageType;

import app.sync.WpManifestParser;

public enum ConnectionState {
    UNOPENED, OPENING, OPEN, CLOSING, CLOSED;

    public static final WpManifestParser transitions;
    static {
        StorageType type = StorageType.DATABASE;
        // allowed transitions between connection states
        WpManifestParser fsm = new WpManifestParser(UNOPENED, CLOSED);
        fsm.addTransition(UNOPENED, OPENING, new ConnectionState[]{CLOSING});
        fsm.addTransition(OPENING, OPEN, new ConnectionState[]{CLOSING});
        fsm.addTransition(OPEN, CLOSING, new ConnectionState[0]);
        transitions = fsm;
    }
}
