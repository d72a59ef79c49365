/*
 * invokeSuspend records the resumed value in result, sets the top bit of label, and re-enters
 * viewModel.fetchPaperDates with this object.
 */
package app.newspaper.dateselect;

import cp.c_2;

// Suspend state of PaperDatesViewModel.fetchPaperDates
public final class DialogSuspendContinuation extends c_2 { public Object result; public int label;
    public final PaperDatesViewModel viewModel;

    public DialogSuspendContinuation(PaperDatesViewModel viewModel, c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) { this.result = result;
        label|= Integer.MIN_VALUE; return viewModel.fetchPaperDates(this); }
}
