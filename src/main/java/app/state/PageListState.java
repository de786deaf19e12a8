/*
 * A ReaderState subtype that adds no members. Its constructor passes all five arguments, in the
 * same order, to ReaderState.
 */
package app.state;

import java.util.List;

import app.model.ReaderState;

import app.json.publication.PdfPublicationMetadataType;

public final class PageListState extends ReaderState {
  public PageListState(List effectors, List tickerLabels, List tickerLabels2, List announcement, PdfPublicationMetadataType pdfPublicationMetadataType) {
    super(effectors, tickerLabels, tickerLabels2, announcement, pdfPublicationMetadataType);
  }
}
