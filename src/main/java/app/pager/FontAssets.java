/*
 * Holds the bundled font files as static CustomFont constants, three families each in a regular
 * and a bold file.
 */
package app.pager;

public final class FontAssets {
    public static final FontAssets INSTANCE = new FontAssets();
    /**
     * Each CustomFont takes three strings in this order: a path under font/ with its .otf or .ttf
     * extension, a name without spaces, and a spaced display label.
     */
    public static final CustomFont OpenDyslexic = new CustomFont("font/OpenDyslexic-Regular.otf", "OpenDyslexic", "Open Dyslexic");
    public static final CustomFont OpenDyslexicBold = new CustomFont("font/OpenDyslexic-Bold.otf", "OpenDyslexicBold", "Open Dyslexic Bold");
    public static final CustomFont PublicSans = new CustomFont("font/PublicSans-Regular.ttf", "PublicSans", "PublicSans");
    public static final CustomFont PublicSansBold = new CustomFont("font/PublicSans-Bold.ttf", "PublicSansBold", "PublicSans Bold");
    public static final CustomFont SourceSerif4 = new CustomFont("font/SourceSerif4-Regular.ttf", "SourceSerif4", "SourceSerif 4");
    public static final CustomFont SourceSerif4Bold = new CustomFont("font/SourceSerif4-Bold.ttf", "SourceSerif4Bold", "SourceSerif 4 Bold");
}
