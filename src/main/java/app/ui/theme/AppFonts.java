package app.ui.theme;

import app.reader.annotations.AnnotationUiUtils;

import com.evderio.reader.app.R;

import app.font.Color2;
import app.font.Font;
import app.font.FontFamily;

import app.collect.ByteArrayUtils;

public abstract class AppFonts {
    /**
     * Built once in the static block and shared by every reader.
     */
    public static final FontFamily publicSansFamily;

    static {
        // Six Public Sans resources, each paired with its weight. Array order becomes the order of
        // the list handed to FontFamily.
        Font[] fonts = {AnnotationUiUtils.createPagingState(R.font.public_sans_regular, Color2.regular), AnnotationUiUtils.createPagingState(R.font.public_sans_semi_bold, Color2.semiBold), AnnotationUiUtils.createPagingState(R.font.public_sans_medium, Color2.medium), AnnotationUiUtils.createPagingState(R.font.public_sans_bold, Color2.bold), AnnotationUiUtils.createPagingState(R.font.public_sans_thin, Color2.thin), AnnotationUiUtils.createPagingState(R.font.public_sans_black, Color2.black)};
        publicSansFamily = new FontFamily(ByteArrayUtils.toList(fonts));
    }
}
