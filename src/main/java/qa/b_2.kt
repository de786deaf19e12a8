package qa

/** The PDF engine's publication options, under the obfuscated name the publication opener builds them by. */
typealias b_2 = app.pdf.PdfPublicationOptions
