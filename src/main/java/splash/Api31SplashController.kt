package splash

import android.app.Activity
import splashbase.SplashController

/** The splash screen from API 31, where the platform shows it; core-splashscreen hands on to the platform one. */
class Api31SplashController(activity: Activity) : SplashController(activity)
