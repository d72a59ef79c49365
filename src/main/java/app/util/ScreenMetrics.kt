/*
 * Computes pixel sizes from Android display metrics and system dimension resources, mainly to
 * center a content area horizontally. calculateSideMargin starts from the reported display height
 * and corrects it using getObscuredHeight, the two navigation bar lookups and, on newer SDKs, the
 * status bar height. It then derives a content width from that height and splits the leftover
 * screen width into two equal margins. getContentWidth reverses this by subtracting both margins
 * from the screen width.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.Display
import android.view.Window
import android.view.WindowManager
import kotlin.math.abs
import kotlin.math.roundToInt

import com.galmebex.econdailyplus.MainActivity

object ScreenMetrics {
    /**
     * Scales by display density, e.g. 142 dp at density 3.0 gives 426.0 px.
     */
    fun dpToPx(dp: Int, context: Context): Float {
        return dp * context.resources.displayMetrics.density
    }

    /**
     * Reads the framework's own dimension and returns 0 when the identifier is not found, while
     * getNavigationBarHeight reads the context's resources.
     */
    fun getSystemNavigationBarHeight(): Int {
        val systemResources = Resources.getSystem()
        val resourceId = systemResources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId != 0) {
            val res = systemResources.getDimensionPixelSize(resourceId)
            systemResources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    fun calculateSideMargin(context: Context, activity: Activity): Int {
        var realHeight = context.resources.displayMetrics.heightPixels.toDouble()
        // A negative value means the visible window frame is taller than the reported display
        // height, so that extra height is added back.
        if(getObscuredHeight(activity) < 0) {
            //顯示內容已超出螢幕底部，加上算到的負值的絕對值
            realHeight += abs(getObscuredHeight(activity))
            abs(getObscuredHeight(activity))
        } else if(getSystemNavigationBarHeight() != getNavigationBarHeight(context)) {
            //系統導覽列高度與目前不同，將差值減掉
            realHeight -= getSystemNavigationBarHeight() - getNavigationBarHeight(context)
        }
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            //SDK 35 以上扣掉狀態列高度
            realHeight -= getStatusBarHeight()
        }
        // The navigation bar height is halved with integer division before the subtraction.
        // Example: realHeight 2400, bar 132, density 3 gives (2400 - 66 - 426) × 0.5979… ≈ 1140.8.
        val contentWidth = ( realHeight - (getNavigationBarHeight(context)/2) - dpToPx(142, context)) * 0.597911227154047
        // With a screen width of 1440 that gives (1440 - 1140.8) / 2 ≈ 149.6, rounded to 150. The
        // margin turns negative if the content width exceeds the screen width.
        val margin = ((context.resources.displayMetrics.widthPixels - contentWidth) / 2)
        return margin.roundToInt()
    }

    fun getRealScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        // getRealSize includes areas taken by system decorations, unlike the display metrics used
        // elsewhere in this object.
        wm.defaultDisplay.getRealSize(size)
        return size.y
    }

    fun getNavigationBarHeight(context: Context): Int {
        val resources: Resources = context.resources
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val res = resources.getDimensionPixelSize(resourceId)
        return resources.getDimensionPixelSize(resourceId)
    }

    fun getStatusBarHeight(): Int {
        val systemResources = Resources.getSystem()
        val resourceId = systemResources.getIdentifier("status_bar_height", "dimen", "android")
        val res = systemResources.getDimensionPixelSize(resourceId)
        return systemResources.getDimensionPixelSize(resourceId)
    }

    /**
     * realHeight actually holds the screen width here, and the result is that width minus both
     * side margins.
     */
    fun getContentWidth(context: Context, activity: MainActivity): Double {
        var realHeight = context.resources.displayMetrics.widthPixels.toDouble()
        return realHeight - calculateSideMargin(context, activity)*2
    }

    fun getObscuredHeight(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        val display: Display = activity.windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        val windowRect = Rect()
        val window: Window = activity.window
        window.decorView.getWindowVisibleDisplayFrame(windowRect)
        val windowHeight = windowRect.height()
        // Positive when the visible frame is shorter than the metrics height, negative when it is
        // taller.
        return screenHeight - windowHeight
    }
}
