/*
 * Turns a WorkManager request into a worker. Each call of create reads the component through
 * provider, and the kind fixed at construction picks the branch. Provider values are cast to the
 * types the constructors take, so a provider bound to another type fails with ClassCastException
 * when the worker is created.
 */
package app.database2;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import app.download.Downloader;
import app.retriever.PublicationImporter;
import app.retriever.PublicationRetriever;
import com.evderio.reader.core.DownloadTask;
import com.evderio.reader.core.RemoveDownloadTask;
import app.session.refresh.SessionRefresher;
import reporting.CrashReporter;
import workers.WorkerAssistedFactory;

/**
 * The worker factory that the component hands to WorkManager for one worker class: kind 0 builds
 * DownloadTask, kind 1 RemoveDownloadTask, each with its dependencies read from the component at
 * creation time.
 */
public final class ProvidedFactory implements WorkerAssistedFactory {
   public final ComponentProvider provider;
   public final int kind;

   public ProvidedFactory(ComponentProvider provider, int kind) {
      this.provider = provider;
      this.kind = kind;
   }

   public final ListenableWorker create(Context appContext, WorkerParameters parameters) {
      AppComponent component = this.provider.component;
      switch (this.kind) {
         case 0: {
            // The downloader is built anew for each worker from four component providers and
            // passed to DownloadTask.
            Downloader downloader = new Downloader(
               (domain.PublicationRepository) component.publicationRepositoryDelegate.get(),
               (PublicationRetriever) component.licenseProvider.get(),
               (CrashReporter) component.crashReporterProvider.get(),
               (SessionRefresher) component.accountServiceDelegate.get());
            return new DownloadTask(appContext, parameters, component.createController(), downloader,
               (coil.ImageLoader) component.uiStateProvider.get(),
               (PublicationImporter) component.themeStateProvider.get());
         }
         case 1:
            return new RemoveDownloadTask(appContext, parameters, component.createController());
         default:
            // Only kinds 0 and 1 are valid; any other kind becomes the message of the
            // AssertionError.
            throw new AssertionError(this.kind);
      }
   }
}
