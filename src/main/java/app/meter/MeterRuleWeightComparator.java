/*
 * Orders rules by descending weight: y minus x puts the larger first, e.g. weights 5 and 2 give
 * -3.
 */
package app.meter;

import com.galmebex.econdailyplus.result.ConfigDataResult;

import java.util.Comparator;

/**
 * 流量計數 排序 "權重"用
 */
public final class MeterRuleWeightComparator implements Comparator {

    @Override
    public final int compare(Object x, Object y) {
        return ((ConfigDataResult.MeterRulesBean) y).getWeight() - ((ConfigDataResult.MeterRulesBean) x).getWeight();
    }
}
