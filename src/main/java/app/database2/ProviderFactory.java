/*
 * Creates one ComponentProvider2 for each view model, indexes 0 to 10. All of them share this
 * factory, its AppComponent and the SavedStateHandle given to the constructor. The providers call
 * back into the factory for args and for createLoader, which builds a new LibraryDownloadUseCases
 * from five AppComponent fields each time it runs.
 */
package app.database2;

import app.account.AccountProvider;
import app.library.download.LibraryDownloadUseCases;
import app.network4.Account2;
import app.repository.BookStateRepository;
import app.repository.DownloadManager;
import app.publication.PublicationRepository;

public final class ProviderFactory implements jj.f_2, mj.a_2 {
   public final AppComponent appComponent;
   /**
    * Read only by BookReaderViewModel's case in ComponentProvider2.
    */
   public final androidx.lifecycle.SavedStateHandle args;
   public final ComponentProvider2 readerViewModelProvider;
   public final ComponentProvider2 bookReaderViewModelProvider;
   public final ComponentProvider2 tutorialViewModel2Provider;
   public final ComponentProvider2 libraryViewModelProvider;
   public final ComponentProvider2 mainViewModelProvider;
   public final ComponentProvider2 publicationListViewModelProvider;
   public final ComponentProvider2 tutorialViewModelProvider;
   public final ComponentProvider2 rootViewModelProvider;
   public final ComponentProvider2 searchViewModelProvider;
   public final ComponentProvider2 accountViewModelProvider;
   public final ComponentProvider2 volumeKeyViewModelProvider;

   /**
    * Each provider gets this before the constructor ends. ComponentProvider2's constructor only
    * stores it, and get() later reads appComponent and args, which are assigned first here.
    */
   public ProviderFactory(AppComponent appComponent, ZipErrorCode zipErrorCode, androidx.lifecycle.SavedStateHandle args) {
      this.appComponent = appComponent;
      this.args = args;
      // The index given here must match the case order in ComponentProvider2.get(), from 0 for
      // ReaderViewModel through 10 for VolumeKeyViewModel.
      this.readerViewModelProvider = new ComponentProvider2(appComponent, this, 0);
      this.bookReaderViewModelProvider = new ComponentProvider2(appComponent, this, 1);
      this.tutorialViewModel2Provider = new ComponentProvider2(appComponent, this, 2);
      this.libraryViewModelProvider = new ComponentProvider2(appComponent, this, 3);
      this.mainViewModelProvider = new ComponentProvider2(appComponent, this, 4);
      this.publicationListViewModelProvider = new ComponentProvider2(appComponent, this, 5);
      this.tutorialViewModelProvider = new ComponentProvider2(appComponent, this, 6);
      this.rootViewModelProvider = new ComponentProvider2(appComponent, this, 7);
      this.searchViewModelProvider = new ComponentProvider2(appComponent, this, 8);
      this.accountViewModelProvider = new ComponentProvider2(appComponent, this, 9);
      this.volumeKeyViewModelProvider = new ComponentProvider2(appComponent, this, 10);
   }

   /**
    * Called by the LibraryViewModel, MainViewModel and SearchViewModel cases. Each call reads the
    * five fields again and returns a distinct LibraryDownloadUseCases.
    */
   public final LibraryDownloadUseCases createLoader() {
      return new LibraryDownloadUseCases(
         (AccountProvider)this.appComponent.accountProviderProvider.get(),
         (PublicationRepository)this.appComponent.publicationRepositoryDelegate.get(),
         (BookStateRepository)this.appComponent.bookStateRepositoryProvider.get(),
         (DownloadManager)this.appComponent.downloadManagerProvider.get(),
         (Account2)this.appComponent.account2Provider.get()
      );
   }
}
