/*
 * Maps an integer kind to a value for the given Context. Kinds 0 to 9 each return b_2.W called
 * with the context and one fixed store name. Every other kind returns the pixel size of
 * notification_large_icon_height as an Integer.
 */
package app.di;

import android.content.Context;

import androidx.media3.session.legacy.b_2;

import com.evderio.reader.app.R;

import functions.ActionCallback;

public final class PreferenceStoreProvider implements ActionCallback {
    public final int kind;
    public final Context context;

    public PreferenceStoreProvider(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here; each invoke repeats the call. Kind 3 passes
        // "mini_reader_preferences" every time, and kind 10 or -1 reads the dimension.
        switch (this.kind) {
            case 0:
                return b_2.W(this.context, "auth_store");
            case 1:
                return b_2.W(this.context, "brightness_preferences");
            case 2:
                return b_2.W(this.context, "publication_url_data_store");
            case 3:
                return b_2.W(this.context, "mini_reader_preferences");
            case 4:
                return b_2.W(this.context, "accessibility_settings_preferences");
            case 5:
                return b_2.W(this.context, "library_sort_preferences");
            case 6:
                return b_2.W(this.context, "tutorial_preferences");
            case 7:
                return b_2.W(this.context, "account_data_store");
            case 8:
                return b_2.W(this.context, "support_preferences_store");
            case 9:
                return b_2.W(this.context, "couch_db_config_store");
            default:
                return Integer.valueOf(this.context.getResources().getDimensionPixelSize(R.dimen.notification_large_icon_height));
        }
    }
}
