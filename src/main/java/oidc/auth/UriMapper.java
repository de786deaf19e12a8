/*
 * Maps a string either to itself or to a parsed android Uri, depending on the kind fixed at
 * construction.
 */
package oidc.auth;

import android.net.Uri;

import androidx.appcompat.app.a0_2;

public final class UriMapper extends a0_2 {
    public final int kind;

    public UriMapper(String str, Boolean bool, int kind) {
        super(0);
        this.kind = kind;
        this.a = str;
        this.b = bool;
    }

    @Override
    public final Object d(String str) {
        // Kind 0 returns the string unchanged; any other kind, such as 1, parses it with
        // Uri.parse.
        switch (this.kind) {
            case 0:
                return str;
            default:
                return Uri.parse(str);
        }
    }

}
