package app.pager;

import com.galmebex.econdailyplus.result.MenuDataResult;

import java.util.Comparator;

/**
 * Orders menu entries by weight, larger first: kind 6 of SortComparator, moved here since that
 * merged class can't compile whole.
 */
public final class MenuWeightComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
                MenuDataResult menuDataResult = (MenuDataResult) obj;
                MenuDataResult menuDataResult2 = (MenuDataResult) obj2;
                // The operands are swapped, so larger weights sort first.
                return menuDataResult2.getWeight() - menuDataResult.getWeight();
    }
}
