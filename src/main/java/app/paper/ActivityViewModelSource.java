/*
 * Supplies one of three pieces of view-model setup from the fragment's host activity, chosen by
 * the type code: 0 gives the store, 1 the default creation extras, and any other value the default
 * provider factory.
 */
package app.paper;

import mp.o_2;

import lp.a_2;

public final class ActivityViewModelSource extends o_2 implements a_2 {
    public final int type;
    public final PaperFragment fragment;

    public ActivityViewModelSource(PaperFragment paperFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = paperFragment;
    }

    @Override // lp.a_2
    public final Object invoke() {
        // requireActivity fails when the fragment is not attached, so this must only be invoked
        // while it is attached.
        switch (this.type) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
