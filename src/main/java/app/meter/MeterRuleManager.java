/*
 * Static entry point that forwards an article view to the shared instance's checker; a null
 * checker is skipped, and a null instance is caught and printed.
 */
package app.meter;

import com.galmebex.econdailyplus.MainActivity;

import java.util.Objects;

public final class MeterRuleManager {
    public MeterRuleChecker checker;
    public static MeterRuleManager instance;
    public static void recordArticle(MainActivity mainActivity, String currentArtId, String source, boolean silent) {
        try{
            MeterRuleChecker checker = instance.checker;
            if(!Objects.isNull(checker)){
                checker.recordArticleView(mainActivity, currentArtId, source, silent);
            }
        }catch(NullPointerException e){
            e.printStackTrace();
        }

    }
}
