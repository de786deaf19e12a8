/*
 * Forwards system memory callbacks to an app component's caches while the component is alive,
 * holding it only weakly. start sets up a network monitor once. Once the component has been
 * collected, every callback calls stop, which unregisters, shuts the monitor down and clears the
 * reference. All methods synchronise on the instance, so callbacks and start or stop never
 * interleave.
 */
package app.resources;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import app.util.MultiHolder;

import compat.Permissions;

import core.AppComponent;

import font.platform.PlatformFontEngine;

import memory.TrimmableCache;
import memory.Value;

import pairs.Service2;

public final class MemoryTrimCallbacks implements ComponentCallbacks2 {
  public static final MemoryTrimCallbacksCompanion Companion = new MemoryTrimCallbacksCompanion();

  public final WeakReference owner;
  public Service2 monitor;
  public boolean networkAvailable;
  public boolean stopped;
  public Context context;

  /**
   * networkAvailable starts true. It is replaced by the monitor's isRunning result when start
   * creates the monitor.
   */
  public MemoryTrimCallbacks(AppComponent appComponent) {
    this.owner = new WeakReference(appComponent);
    this.networkAvailable = true;
  }

  public final synchronized void start() {
    Unit unit;
    AppComponent appComponent = (AppComponent) this.owner.get();
    if (appComponent != null) {
      if (this.monitor == null) {
        // PlatformFontEngine(4) becomes the monitor in four cases: the observer option is off, no
        // ConnectivityManager exists, ACCESS_NETWORK_STATE is not granted (0 is
        // PERMISSION_GRANTED), or building MultiHolder throws.
        if (appComponent.options.networkObserverEnabled) {
          Context context = appComponent.context;
          ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
          if (connectivityManager == null || Permissions.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") != 0) {
            this.monitor = new PlatformFontEngine(4);
          } else {
            try {
              this.monitor = new MultiHolder(connectivityManager, this);
            } catch (Exception unused) {
              this.monitor = new PlatformFontEngine(4);
            }
          }
        } else {
          this.monitor = new PlatformFontEngine(4);
        }
        this.networkAvailable = this.monitor.isRunning();
      }
      unit = Unit.INSTANCE;
    } else {
      unit = null;
    }
    if (unit == null) {
      stop();
    }
  }

  public final synchronized void stop() {
    // The stopped flag makes stop run its teardown at most once.
    if (this.stopped) return;
    this.stopped = true;
    Context context = this.context;
    if (context != null) {
      context.unregisterComponentCallbacks(this);
    }
    Service2 service = this.monitor;
    if (service != null) {
      service.shutdown();
    }
    this.owner.clear();
  }

  @Override
  public final synchronized void onConfigurationChanged(Configuration configuration) {
    Unit unit = this.owner.get() != null ? Unit.INSTANCE : null;
    if (unit == null) {
      stop();
    }
  }

  @Override
  public final synchronized void onLowMemory() {
    // Low memory is handled as level 80, TRIM_MEMORY_COMPLETE, so both caches are trimmed.
    onTrimMemory(80);
  }

  @Override
  public final synchronized void onTrimMemory(int level) {
    Unit unit;
    AppComponent appComponent = (AppComponent) this.owner.get();
    if (appComponent != null) {
      Value value = (Value) appComponent.memoryCache.getValue();
      if (value != null) {
        value.primary.trimMemory(level);
        TrimmableCache secondary = value.secondary;
        synchronized (secondary) {
          // The secondary cache is cleared at TRIM_MEMORY_RUNNING_LOW (10) and above, except at
          // TRIM_MEMORY_UI_HIDDEN (20). Lower levels such as 5 only trim the primary cache.
          if (level >= 10 && level != 20) {
            secondary.clear();
          }
        }
      }
      unit = Unit.INSTANCE;
    } else {
      unit = null;
    }
    if (unit == null) {
      stop();
    }
  }
}
