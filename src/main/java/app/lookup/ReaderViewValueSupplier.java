package app.lookup;

import com.telnetro.readingsystem.base.TelnetroReadingSystemView;

import callbacks.ActionCallback;

/**
 * Supplies one of two values computed from the reading system view, chosen by the selector.
 */
public final class ReaderViewValueSupplier implements ActionCallback {
  public final int selector;

  public final TelnetroReadingSystemView view;

  public ReaderViewValueSupplier(final TelnetroReadingSystemView view,
      final int selector) {
    this.selector = selector;
    this.view = view;
  }

  @Override
  public final Object invoke() {
    // Only selector 0 picks the first value; every other selector, negative ones included, gets
    // the second.
    switch (this.selector) {
      case 0: return TelnetroReadingSystemView.a(this.view);
      default: return TelnetroReadingSystemView.b(this.view);
    }
  }
}
