/*
 * Suspends until the view model's media refresh, started as a child coroutine, completes.
 */
package statuses

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.RefreshAllCoroutine(viewModel: MainViewModel) {
    async { viewModel.refreshAllMedia() }.await()
}
