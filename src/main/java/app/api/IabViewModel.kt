package app.api

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.purchase.PurchaseManager
import com.galmebex.econdailyplus.api.Resource
import com.galmebex.econdailyplus.api.datascheme.ApiRepository
import com.galmebex.econdailyplus.api.model.CountdownTimerResult
import com.galmebex.econdailyplus.api.model.PromoteConfig
import com.galmebex.econdailyplus.api.model.ServerIABDataResult
import com.galmebex.econdailyplus.api.model.VipAuthorityResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The purchase page's data: the server's products, the countdown banner, the member's VIP rights
 * and the promotion, each as a Resource; isProductReady turns true once all four answered.
 */
class IabViewModel : ViewModel() {
    val repository = ApiRepository()
    val productsLiveData = MutableLiveData<Resource<ServerIABDataResult>>()
    val countdownLiveData = MutableLiveData<Resource<CountdownTimerResult>>()
    val vipAuthorityLiveData = MutableLiveData<Resource<VipAuthorityResult>>()
    val promoteConfigLiveData = MutableLiveData<Resource<PromoteConfig>>()
    val uiRefreshLiveData = MutableLiveData(false)
    val isProductReady = MutableLiveData(false)
    val billingReady = MutableLiveData(false)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun fetchProducts() {
        scope.launch {
            try {
                ResultDispatchCoroutine(this@IabViewModel).dispatchAll(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Connects the billing client again, as ResultReceiverAdapter does. */
    fun reconnect() {
        PurchaseManager.instance?.let { manager -> manager.adapter.retryConnection(false) }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
