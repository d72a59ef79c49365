package ag;

import android.os.Handler;
import android.view.View;

import com.galmebex.econdailyplus.ArgsHolder;
import com.galmebex.econdailyplus.MainActivity;

/**
 * The article meter's login prompt as MeterRuleChecker.showPopupView sets it up: the prompt view,
 * its animations and the rule that raised it.
 */
public final class PopupViewState {
    public Handler handler;
    public MainActivity activity;
    public View root;
    public View loginOrRegisteredLayout;
    public int slideUpAnim;
    public int slideDownAnim;
    public ArgsHolder args;
}
