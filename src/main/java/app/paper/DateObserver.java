/*
 * Observes list updates for the paper fragment, in two modes picked by the type code. Type 0 takes
 * a list of dates. The first date is shown in the date text and stored on the paper view model,
 * which is then asked to load papers. It is also copied to the fragment and to its shared purchase
 * store. Any other type takes a list of newspaper pages, wraps each page in a PaperPageFragment
 * inside a fresh PageAdapter, and installs that adapter on the pager.
 */
package app.paper;

import app.binding.AbstractMainBinding;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.encoding.SwitchDispatcher;
import viewer.PaperPageFragment;
import app.paper.ui.PaperViewModel;

import com.galmebex.econdailyplus.paper.model.DateItem;
import com.galmebex.econdailyplus.paper.model.NewsPaperData;

import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import mp.m_2;

public final class DateObserver implements Observer {
    public final int type;
    public final PaperFragment fragment;

    public DateObserver(PaperFragment paperFragment, int i) {
        this.type = i;
        this.fragment = paperFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        // Both modes cast the value to a List, and both accept null.
        List list = (List) obj;
        PaperFragment paperFragment = this.fragment;
        switch (i) {
            case 0:
                String.valueOf(list);
                // A null or empty date list is ignored, so the shown date, the loaded papers and
                // the stored lists stay as they were. Only index 0 is used: given three dates, the
                // first is shown and loaded.
                if (list != null && !list.isEmpty()) {
                    String valueOf = ((DateItem) list.get(0)).getDate().toString();
                    AbstractMainBinding abstractMainBinding = paperFragment.binding;
                    if (abstractMainBinding != null) {
                        abstractMainBinding.dateText.setText(valueOf);
                        PaperViewModel paperViewModel = paperFragment.paperViewModel;
                        if (paperViewModel != null) {
                            m_2.f(valueOf, "date");
                            // The date is stored on the view model before loadPapers is called, so
                            // the load uses the new date; the fragment's paperList and currentDate
                            // are updated only afterwards.
                            paperViewModel.date = valueOf;
                            paperViewModel.loadPapers("");
                            paperFragment.paperList = list;
                            paperFragment.currentDate = valueOf;
                            SharedPurchaseStore sharedPurchaseStore = paperFragment.setupSharedViewModel();
                            sharedPurchaseStore.selectedDate = valueOf;
                        } else {
                            m_2.l("paperViewModel");
                            throw null;
                        }
                    } else {
                        m_2.l("binding");
                        throw null;
                    }
                }
                break;
            default:
                FragmentActivity requireActivity = paperFragment.requireActivity();
                m_2.e(requireActivity, "requireActivity(...)");
                // A new adapter is built on every update, so the pager never keeps pages from an
                // earlier list; a null list still installs an empty adapter.
                PageAdapter pageAdapter = new PageAdapter(requireActivity);
                if (list != null) {
                    list.toString();
                    paperFragment.pageList = list;
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        NewsPaperData newsPaperData = (NewsPaperData) it.next();
                        m_2.f(newsPaperData, "newsPaperData");
                        PaperPageFragment paperPageFragment = new PaperPageFragment();
                        Bundle bundle = new Bundle();
                        // Each page gets its data through its arguments bundle under the key
                        // newsPaperData, and gets a SwitchDispatcher with code 27 bound to this
                        // fragment as its viewModel.
                        bundle.putParcelable("newsPaperData", newsPaperData);
                        paperPageFragment.setArguments(bundle);
                        paperPageFragment.viewModel = new SwitchDispatcher(27, paperFragment);
                        pageAdapter.items.add(paperPageFragment);
                    }
                }
                AbstractMainBinding abstractMainBinding2 = paperFragment.binding;
                if (abstractMainBinding2 != null) {
                    abstractMainBinding2.pager.setAdapter(pageAdapter);
                    return;
                } else {
                    m_2.l("binding");
                    throw null;
                }
        }
    }
}
