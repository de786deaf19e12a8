package app.state;

import java.util.ArrayList;

import app.model.ReaderState;

import app.json.publication.PdfPublicationMetadataType;

/**
 * Adds nothing to ReaderState; the constructor passes all five arguments through in the same
 * order.
 */
public final class PageListState extends ReaderState {
  public PageListState(ArrayList effectors, ArrayList tickerLabels, ArrayList tickerLabels2, ArrayList announcement, PdfPublicationMetadataType pdfPublicationMetadataType) {
    super(effectors, tickerLabels, tickerLabels2, announcement, pdfPublicationMetadataType);
  }
}
