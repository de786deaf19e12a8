package app.textinput;

import f3.c0_2;
import f3.z_2;

public abstract class TextFieldDefaults {
    /**
     * Built once at class load and shared by every caller that reads it.
     */
    public static final c0_2 defaultSpec = new c0_2(null, new z_2());
}
