/*
 * Builds one shared FontFamily at class load from six Public Sans font resources, each paired with
 * its own weight from thin to black.
 */
package app.ui.theme;

import app.reader.annotations.AnnotationUiUtils;

import com.evderio.reader.app.R;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.collections.ArraysKt;

public abstract class AppFonts {
    public static final FontFamily publicSansFamily;

    static {
        Font[] fonts = {AnnotationUiUtils.createPagingState(R.font.public_sans_regular, FontWeight.Companion.getNormal()), AnnotationUiUtils.createPagingState(R.font.public_sans_semi_bold, FontWeight.Companion.getSemiBold()), AnnotationUiUtils.createPagingState(R.font.public_sans_medium, FontWeight.Companion.getMedium()), AnnotationUiUtils.createPagingState(R.font.public_sans_bold, FontWeight.Companion.getBold()), AnnotationUiUtils.createPagingState(R.font.public_sans_thin, FontWeight.Companion.getThin()), AnnotationUiUtils.createPagingState(R.font.public_sans_black, FontWeight.Companion.getBlack())};
        // FontListFontFamily holds the six entries in array order, which is not sorted by weight;
        // a style asking for one of these weights resolves to the matching resource.
        publicSansFamily = new FontListFontFamily(ArraysKt.asList(fonts));
    }
}
