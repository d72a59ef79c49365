package iab

import app.encoding.SchoolDataCallback
import com.galmebex.econdailyplus.result.SchoolDataResult
import retrofit2.Response
import java.util.Objects

/**
 * The course list's answer (course/android.json) handed to its SchoolFragment: the school kind of
 * features.DelegatingHandler (8), a merged class that stays out.
 */
class SchoolDataReceiver(var delegate: Any?) : SchoolDataCallback {

    override fun onSuccess2(response: Response<*>?) {
        // This cast happens outside the try, so a delegate that is not a SchoolFragment throws to
        // the caller.
        val fragment = this.delegate as SchoolFragment
        response?.code()
        Objects.toString(response?.body() as SchoolDataResult?)
        try {
            fragment.school = response?.body() as SchoolDataResult?
            fragment.setupViews()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(error: String) {
        // Failures are ignored.
    }
}
