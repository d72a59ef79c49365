/*
 * Callback that receives one ResultData when an operation finishes.
 */
package callbacks;

import results.ResultData;

public interface ResultCallback {
    void onResult(ResultData result);
}
