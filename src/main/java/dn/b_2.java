package dn;

import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/** Library calls under the obfuscated names the first commit's decompiled code uses. */
public final class b_2 {
    private b_2() {
    }

    /**
     * withContext: runs [block] in [context] for the caller's [continuation]; returns COROUTINE_SUSPENDED
     * or the block's result.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object v(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /** The Hilt view model factory for [owner], as hiltViewModel builds it in the composition. */
    public static ViewModelProvider.Factory q(ViewModelStoreOwner owner, Composer composer) {
        return HiltViewModelKt.createHiltViewModelFactory(owner, composer, 8);
    }
}
