package backpress

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner

typealias BackPressOwner = OnBackPressedDispatcherOwner

/** The dispatcher that back presses of this owner go through. */
fun OnBackPressedDispatcherOwner.dispatcher(): OnBackPressedDispatcher = onBackPressedDispatcher
