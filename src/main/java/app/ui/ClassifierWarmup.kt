/*
 * Runs one timed classifier step that resumes at the point stored in label, using the mutex and
 * pendingHolder fields to carry the lock and controller across each suspension. Control moves from
 * acquiring holder.mutex (label 1), through loadClassifier, which either returns the cached
 * classifier or starts a timed creation (label 2), to unlocking and handing the classifier to
 * ClassifierBlockTask under its timeout (label 3). Every exit from the locked section that the
 * code catches unlocks the mutex before rethrowing.
 */
package app.ui

import android.view.textclassifier.TextClassifier
import app.classifier.ClassifierBlockTask
import app.coroutine2.Continuation
import app.coroutine2.internal.SuspendLambda
import app.coroutine2.intrinsics.CoroutineSingletons
import app.coroutines.CoroutineScope
import app.coroutines.Timeouts
import data.types.Unit
import app.functions.Function2
import app.results.ResultChecks
import app.sync.Mutex

/**
 * Under the controller's lock, reuses its live text classifier or creates one (300 ms limit),
 * then releases the lock and runs [block2] with that classifier (200 ms limit).
 */
class ClassifierWarmup(
    val holder: ClassificationController,
    block2: Function2<Any?, Any?, Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the lock that a later step must release, and is cleared to null before step 3 starts.
     */
    var mutex: Mutex? = null
    var pendingHolder: ClassificationController? = null
    /**
     * Resume point: 0 means not started, 1 means waiting for the lock, 2 means waiting for
     * classifier creation and 3 means waiting for the block; any other value throws.
     */
    var label: Int = 0
    val block2: SuspendLambda = block2 as SuspendLambda

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        // The value argument is ignored, and the new instance shares holder and block2 with this
        // one.
        return ClassifierWarmup(this.holder, this.block2 as Function2<Any?, Any?, Any?>, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call builds a fresh instance, then starts it at label 0 with Unit as the result.
        return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>) as ClassifierWarmup).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val lockedMutex: Mutex
        val loaded: Any?
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val current = holder
                val lock = current.mutex
                mutex = lock
                pendingHolder = current
                // The label is set before locking so that a suspended lock resumes into branch 1.
                label = 1
                if (lock.lock(this) === suspended) {
                    return suspended
                }
                lockedMutex = lock
                // Fast path: the lock was taken without suspending, so the classifier is loaded
                // right away.
                loaded = loadClassifier(current, lock)
            }
            1 -> {
                // After resuming, the controller and lock come back from fields because locals
                // from the first pass are gone.
                val current = pendingHolder!!
                lockedMutex = mutex!!
                ResultChecks.throwOnFailure(result)
                loaded = loadClassifier(current, lockedMutex)
            }
            2 -> {
                lockedMutex = mutex!!
                // A failed creation arrives as a failure result, and the lock is released before
                // the failure propagates.
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    lockedMutex.unlock(null)
                    throw e
                }
                loaded = result
            }
            3 -> {
                ResultChecks.throwOnFailure(result)
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // This happens only when the 300 ms creation suspended; the lock stays held until branch 2
        // resumes.
        if (loaded === suspended) {
            return suspended
        }
        val classifier: TextClassifier?
        try {
            classifier = loaded as TextClassifier?
        } catch (e: Throwable) {
            lockedMutex.unlock(null)
            throw e
        }
        // The lock is released before the 200 ms block, so the block does not hold the
        // controller's mutex.
        lockedMutex.unlock(null)
        val run = ClassifierBlockTask(classifier, block2 as Function2<Any?, Any?, Any?>, null)
        mutex = null
        pendingHolder = null
        label = 3
        // If this suspends, branch 3 later returns the block's result unchanged.
        return Timeouts.withTimeout(200L, run, this)
    }

    // Returns the controller's classifier if it is still usable, else starts creating one.
    private fun loadClassifier(current: ClassificationController, lock: Mutex): Any? {
        try {
            val existing = current.classifier
            // A destroyed classifier is never reused, and a new one is created instead.
            if (existing != null && !existing.isDestroyed) {
                return existing
            }
            val createTask = ControllerTask(current, null, 0)
            mutex = lock
            // Branch 2 needs only the mutex, so the controller reference is dropped here.
            pendingHolder = null
            label = 2
            return Timeouts.withTimeout(300L, createTask, this)
        } catch (e: Throwable) {
            lock.unlock(null)
            throw e
        }
    }
}
