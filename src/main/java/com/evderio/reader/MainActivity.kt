/*
 * Hosts the app's Compose UI and sends launch and new intents to the deep-link handler. onCreate
 * installs the splash screen and applies edge-to-edge bar styling through a per-SDK BarsImpl
 * cached in EdgeToEdgeDefaults. It then calls the superclass onCreate from initSavedStateHolder,
 * which also fetches the retained component holder. Only after that are the key view model, the
 * deep-link handler and the observer used and the Compose content attached. The component manager
 * is created on first use of activityComponents. Volume key presses are offered to
 * VolumeKeyViewModel before default handling.
 */
package com.evderio.reader

import accessors.EntryPointAccess
import activity.ApplyBarsTask
import activity.BarStyle
import activity.BarsApi26
import activity.BarsApi28
import activity.BarsApi29
import activity.BarsApi30
import activity.BarsApi35
import activity.BarsBase
import activity.BarsImpl
import activity.EdgeToEdgeDefaults
import activity.InsetsListenerView
import activity.OpenBookContinuation
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.j_2
import barstyle.BarDarkModeCheck
import builders.ComponentBuilder
import componentmanagers.SavedStateHandleHolder
import componentapi.ComponentOwner
import componentmanagers.ActivityComponents
import componentmanagers.RetainedComponentViewModel
import composeui.SplashExitHandler
import composeview.ComposeHostView
import deeplink.DeepLinkIntentHandler
import layout.DefaultLayout
import lifecycle.LazyViewModel
import lifecycle.ViewModelFactory
import lifecycle.ViewTrees
import main.ActivityComponentImpl
import main.ActivityViewModel
import main.MainActivityProducer
import main.MainComposables
import app.database2.VolumeKeyViewModel
import observers.ApplicationObserver
import savedstate.SavedStateTree
import splash.Api31SplashController
import splashbase.SplashController
import splashcallbacks.KeepSplashCondition
import viewmodelfactory.FactoriesEntryPoint
import viewmodelfactory.FactoryParts
import viewmodelfactory.InjectingViewModelFactory
import viewmodelfactory.RetainedFactory
import vmprovider.StoreProvider

class MainActivity : OpenBookContinuation(), ComponentOwner {
  @JvmField
  var viewModelHolder: SavedStateHandleHolder? = null
  @Volatile
  @JvmField
  var componentManager: ActivityComponents? = null
  /**
   * Read in onCreate after super.onCreate. If it has not been assigned by then, access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var applicationObserver: ApplicationObserver
  lateinit var deepLinkIntentHandler: DeepLinkIntentHandler
  @JvmField
  val lock = Any()
  @JvmField
  var injected = false

  init {
    addOnContextAvailableListener(j_2(this, 1))
  }

  /**
   * Its value is first read in onCreate, right after initSavedStateHolder, and later by both
   * volume key handlers.
   */
  @JvmField
  val keyViewModel = LazyViewModel(
    VolumeKeyViewModel::class,
    MainActivityProducer(this, 1),
    MainActivityProducer(this, 0),
    MainActivityProducer(this, 2),
  )

  @JvmField
  val activityViewModel = LazyViewModel(
    ActivityViewModel::class,
    MainActivityProducer(this, 4),
    MainActivityProducer(this, 3),
    MainActivityProducer(this, 5),
  )

  override val component: Any
    get() = this.activityComponents().component

  /**
   * Passes the framework's default factory to InjectingViewModelFactory as the delegate. It adds
   * the view-model keys and a builder over the activity component's singleton and retained
   * components.
   */
  override fun defaultViewModelFactory(): ViewModelFactory {
    val delegate = super.defaultViewModelFactory()
    val activityComponent =
      EntryPointAccess.fromActivity(FactoriesEntryPoint::class.java, this) as ActivityComponentImpl
    val keys = activityComponent.viewModelKeys()
    val singletonComponent = activityComponent.singletonComponent
    val retainedComponent = activityComponent.retainedComponent
    val componentBuilder = ComponentBuilder(26, singletonComponent, retainedComponent)
    val factoryParts = FactoryParts(keys, componentBuilder)
    return InjectingViewModelFactory(factoryParts.keys, delegate, factoryParts.builder)
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    val sdkInt = Build.VERSION.SDK_INT
    // Installed before super.onCreate, which runs later inside initSavedStateHolder.
    val splashController: SplashController =
      if (sdkInt >= 31) Api31SplashController(this) else SplashController(this)
    splashController.install()

    // Edge-to-edge: transparent status bar, scrim-backed navigation bar
    val statusBarStyle = BarStyle(0, 0, BarDarkModeCheck(21))
    val navigationBarStyle = BarStyle(
      EdgeToEdgeDefaults.lightScrim,
      EdgeToEdgeDefaults.darkScrim,
      BarDarkModeCheck(21),
    )
    val decorView: View = window.decorView
    var impl: BarsImpl? = EdgeToEdgeDefaults.impl
    // The implementation is chosen once and then cached. For example, SDK 33 falls through to
    // BarsApi30 and SDK 27 to BarsApi26.
    if (impl == null) {
      impl = if (sdkInt >= 35) {
        BarsApi35()
      } else if (sdkInt >= 30) {
        BarsApi30()
      } else if (sdkInt >= 29) {
        BarsApi29()
      } else if (sdkInt >= 28) {
        BarsApi28()
      } else if (sdkInt >= 26) {
        BarsApi26()
      } else {
        BarsBase()
      }
      EdgeToEdgeDefaults.impl = impl
    }
    val applyTask = ApplyBarsTask(impl, statusBarStyle, navigationBarStyle, this, decorView, 0)
    val group = decorView as ViewGroup
    // Add the listener view once unless a child already carries the bars tag
    var index = 0
    while (true) {
      // Reached only when no child's tag is a BarsImpl. A hidden, non-drawing InsetsListenerView
      // tagged with impl is added, so later scans of this decor view find it and add no second
      // one.
      if (index >= group.childCount) {
        val listenerView: View = InsetsListenerView(applyTask, group.context)
        listenerView.tag = impl
        listenerView.visibility = View.GONE
        listenerView.setWillNotDraw(true)
        group.addView(listenerView)
        break
      }
      val next = index + 1
      // A null child throws here instead of being skipped.
      val child = group.getChildAt(index) ?: throw IndexOutOfBoundsException()
      if (child.tag is BarsImpl) {
        break
      }
      index = next
    }
    // Applies the styles at once, whether or not a listener view was added.
    applyTask.run()
    val activityWindow: Window = window
    impl.applyWindow(activityWindow)

    // Runs super.onCreate, so every line after this one executes after the superclass setup.
    initSavedStateHolder(savedInstanceState)
    keyViewModel.value

    val intent = this.intent
    Log.d(
      "DeepLinkFlow",
      "[Activity] onCreate(): delivering intent to DeepLinkIntentHandler, data=" + intent?.data,
    )
    // this.intent is the launching intent; later intents arrive through onNewIntent.
    deepLinkIntentHandler.handleIntent(this.intent)

    splashController.keepOnScreenWhile(KeepSplashCondition(this, 24))
    splashController.onExit(SplashExitHandler(6))
    AppHooks.registerObserver(applicationObserver)

    // If the content frame already holds a ComposeHostView, only its content is replaced. The
    // method then returns without touching the view tree owners or calling setContentView.
    val existing =
      (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
    val composeView = if (existing is ComposeHostView) existing else null
    val content = MainComposables.content
    if (composeView != null) {
      composeView.setParentCompositionContext(null)
      composeView.setContent(content)
      return
    }
    val newView = ComposeHostView(this)
    newView.setParentCompositionContext(null)
    newView.setContent(content)
    val rootView = window.decorView
    // Each owner is set only when missing, and always before setContentView attaches the new view.
    if (ViewTrees.lifecycleOwner(rootView) == null) {
      ViewTrees.setLifecycleOwner(rootView, this)
    }
    if (ViewTrees.viewModelStoreOwner(rootView) == null) {
      ViewTrees.setViewModelStoreOwner(rootView, this)
    }
    if (SavedStateTree.findOwner(rootView) == null) {
      SavedStateTree.setOwner(rootView, this)
    }
    setContentView(newView, DefaultLayout.params)
  }

  public override fun onDestroy() {
    super.onDestroy()
    val holder = this.viewModelHolder
    // initSavedStateHolder sets extras only while they are null, so clearing them here lets the
    // next initSavedStateHolder on this holder set fresh ones.
    if (holder != null) {
      holder.extras = null
    }
  }

  /**
   * Double-checked locking: the lock is taken only while componentManager is null. The second
   * check inside it keeps two threads from each creating a manager, so the returned value is never
   * null.
   */
  fun activityComponents(): ActivityComponents {
    if (this.componentManager == null) {
      synchronized(this.lock) {
        if (this.componentManager == null) {
          this.componentManager = ActivityComponents(this, 0)
        }
      }
    }

    return this.componentManager!!
  }

  fun initSavedStateHolder(bundle: Bundle?) {
    super.onCreate(bundle)
    val retainedManager = activityComponents().source as ActivityComponents
    val owner = retainedManager.activity
    val ownerActivity = retainedManager.source as MainActivity
    val factory = RetainedFactory(ownerActivity, 1)
    val store = owner.viewModelStore()
    val extras = owner.defaultCreationExtras()
    val provider = StoreProvider(store, factory, extras)
    val modelClass = RetainedComponentViewModel::class
    // Local and anonymous classes have no qualified name, so they cannot form the store key.
    val qualifiedName = modelClass.qualifiedName
      ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    // The key follows ViewModelProvider's default-key format. Every call on the same store
    // therefore gets the single RetainedComponentViewModel kept under that key.
    val holder = (provider.get(
      "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
      modelClass,
    ) as RetainedComponentViewModel).holder
    viewModelHolder = holder
    // Extras are set only while unset. If the holder's extendsComponentActivity flag is false,
    // IllegalStateException is thrown.
    if (holder.extras == null) {
      val creationExtras = defaultCreationExtras()
      if (!holder.extendsComponentActivity) {
        throw IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity")
      }
      holder.extras = creationExtras
    }
  }

  public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
      // true means the view model consumed the press, so it is not passed on to super.onKeyDown.
      if (keyViewModel.value.handleVolumeKey(keyCode)) {
        return true
      }
      // ViewModel didn't consume — let the system handle it (e.g. adjust media volume)
    }
    return super.onKeyDown(keyCode, event)
  }

  public override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
      // Key-up is consumed only when both readerState and accessibilitySettings are true;
      // otherwise it falls through to super.
      if (keyViewModel.value.run { readerState.value && accessibilitySettings.value }) {
        return true
      }
    }
    return super.onKeyUp(keyCode, event)
  }

  public override fun onNewIntent(intent: Intent) {
    // Activity.getIntent is not updated by onNewIntent, so the new intent is handed to the handler
    // directly.
    super.onNewIntent(intent)
    Log.d(
      "DeepLinkFlow",
      "[Activity] onNewIntent(): delivering intent to DeepLinkIntentHandler, data=" + intent.data,
    )
    deepLinkIntentHandler.handleIntent(intent)
  }
}
