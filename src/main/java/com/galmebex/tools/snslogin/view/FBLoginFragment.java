/*
 * Fragment that receives activity results and forwards them to the Facebook SDK CallbackManager
 * given at creation. Each result is also logged and appended to a shared login log string. Only
 * newInstance supplies the manager; an instance built through the public no-argument constructor
 * has none and forwards nothing.
 */
package com.galmebex.tools.snslogin.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin.utils.LogHelper;

public class FBLoginFragment extends Fragment {
    private final static String TAG = "FBLoginFragment";

    private CallbackManager callbackManager;

    public static FBLoginFragment newInstance(CallbackManager callbackManager) {
        Bundle bundle = new Bundle();
        // The manager is passed through the private constructor, not the arguments bundle, so the
        // bundle stays empty.
        FBLoginFragment fbLoginFragment = new FBLoginFragment(callbackManager);
        fbLoginFragment.setArguments(bundle);
        return fbLoginFragment;
    }

    /**
     * Public no-argument constructor; instances built with it have no callback manager set.
     */
    public FBLoginFragment() {
    }

    private FBLoginFragment(CallbackManager callbackManager) {
        setCallbackManager(callbackManager);
    }

    private void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            LogHelper.d(TAG, "alden Facebook login 4. FB 回傳的狀態 onActivityResult requestCode: " + requestCode + ", resultCode: " + resultCode);
            // Appends an entry shaped "4_<requestCode>_<resultCode>,", for example "4_100_-1," for
            // request code 100 and result code -1.
            PublicVariable.memberLoginLogString += "4_" + requestCode + "_" + resultCode + ",";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logging errors are caught above, so the result reaches the callback manager whenever one is set.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
