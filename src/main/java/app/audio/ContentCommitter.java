/*
 * Adapts one target object to three roles. commitContent turns content committed by an input
 * method into a ClipData payload and hands it to ContentReceiver for the target view.
 * getDataSource exposes the target as a ResourceProviderAdapter, and mapIndex reads it as a
 * SampleTable. Each method casts target to its own type, so only the methods that match the
 * wrapped object can run without a ClassCastException.
 */
package app.audio;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import org.readium.r2.shared.publication.w0_2;

import app.datasource.DataSource;
import app.license2.InputContentInfo;
import app.math.MathUtil;
import app.seek.SampleTable;
import app.ui.accessibility.ContentInfoBuilder;
import app.ui.accessibility.ContentInfoBuilderImpl;
import app.ui.accessibility.ContentReceiver;
import sliderui.ContentInfoBuilderApi31;

public final class ContentCommitter implements app.datasource.DataSourceProvider, app.seek.IndexMapper {
  public final Object target;

  public ContentCommitter(final Object target) {
    this.target = target;
  }

  public boolean commitContent(final w0_2 inputContentInfo, final int flags, Bundle opts) {
    final var view = (androidx.appcompat.widget.z_2) target;
    final int sdk = Build.VERSION.SDK_INT;
    // Permission is requested only on API 25 and later, and only when flag bit 1 is set. If
    // requestPermission throws, the warning is logged and false is returned without delivering
    // anything.
    if (sdk >= 25 && ((flags & 1) != 0)) {
      final var inputContentInfo_0 = inputContentInfo;
      try {
        ((InputContentInfo) inputContentInfo_0.b).requestPermission();
      } catch (final Exception t) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", t);
        return false;
      }
      final Parcelable unwrap = (Parcelable) ((InputContentInfo) inputContentInfo_0.b).unwrap();
      // Copies opts so the caller's Bundle is not changed, or starts an empty one when opts is
      // null.
      final Bundle bundle = (opts != null) ? new Bundle(opts) : new Bundle();
      bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) unwrap);
      opts = bundle;
    }
    final var clip = new ClipData(((InputContentInfo) inputContentInfo.b).getDescription(),
        new ClipData.Item(((InputContentInfo) inputContentInfo.b).getContentUri()));
    // API 31 and later use ContentInfoBuilderApi31, while older releases fill
    // ContentInfoBuilderImpl's fields directly; both get source 2.
    ContentInfoBuilder builder;
    if (sdk >= 31) {
      builder = new ContentInfoBuilderApi31(clip, 2);
    } else {
      final var b = new ContentInfoBuilderImpl();
      b.clip = clip;
      b.source = 2;
      builder = b;
    }
    builder.setLinkUri(((InputContentInfo) inputContentInfo.b).getLinkUri());
    builder.setExtras(opts);
    return ContentReceiver.performReceive(view, builder.build()) == null;
  }

  @Override
  public DataSource getDataSource() {
    return (ResourceProviderAdapter) target;
  }

  // Converts a time in microseconds to an index clamped to the table's range.
  @Override
  public long mapIndex(final long presentationTime) {
    final var table = (SampleTable) target;
    // Example: 2,500,000 microseconds with timescale 44,100 gives 110,250. With 100,000 samples,
    // 5,000,000 microseconds gives 220,500, which clamps to 99,999, and a negative time clamps to
    // 0.
    return MathUtil.clamp(presentationTime * table.timescale / 1_000_000L, 0L, table.sampleCount - 1L);
  }
}
