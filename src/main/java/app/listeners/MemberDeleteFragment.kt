/*
 * Shows the delete-account confirmation view. It inflates the binding, colours part of the title
 * and gives five views each their own MemberDeleteClickListener carrying a distinct number from 0
 * to 4.
 */
package app.listeners

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.RefundDialogBindingBase
import com.galmebex.econdailyplus.R

class MemberDeleteFragment : Fragment() {
    /**
     * Set in onCreateView and read in onViewCreated, so it is usable only after the view has been
     * created.
     */
    public lateinit var binding: RefundDialogBindingBase

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate = RefundDialogBindingBase.inflate(inflater, viewGroup, false)
        binding = inflate
        return inflate.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Colour the title from the 8th character up to, but not including, the last one
        val spannableString = SpannableString(binding.titleView.text)
        // For a 12-character title the end index is 11, so characters 7 to 10 are coloured. A
        // title shorter than 8 characters puts the end before the start, and setSpan throws.
        val length = binding.titleView.text.length - 1
        val color = requireContext().getColor(R.color.Alert)
        spannableString.setSpan(ForegroundColorSpan(color), 7, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.titleView.text = spannableString
        binding.applyLayout.setOnClickListener(MemberDeleteClickListener(this, 0))
        binding.cancelLayout.setOnClickListener(MemberDeleteClickListener(this, 1))
        binding.messageView.setOnClickListener(MemberDeleteClickListener(this, 2))
        binding.closeImage.setOnClickListener(MemberDeleteClickListener(this, 3))
        binding.notYetView.setOnClickListener(MemberDeleteClickListener(this, 4))
    }

}
