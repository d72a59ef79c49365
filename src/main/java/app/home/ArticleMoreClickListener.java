package app.home;

import android.content.Context;
import android.view.View;
import app.article.ArticleFragment;
import com.galmebex.econdailyplus.R;
import menuaction.MenuItemHandler;
import menuinflate.MenuXmlInflater;
import menupopup.PopupAnchorHelper;
import menupopup.PopupContent;
import menupopup.PopupMenuModel;
import popupmenu.OverflowPopup;

/**
 * The article page's overflow menu (ivMore): ItemClickListener's kind 1, moved here with its lines
 * unchanged (its other kinds belong to the in-app messaging display, the home modules and the
 * SelbeLor list). owner is the ArticleFragment, payload the View containing ivMore.
 */
public final class ArticleMoreClickListener implements View.OnClickListener {

    public final Object owner;
    public final Object payload;

    public ArticleMoreClickListener(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        ArticleFragment fragment = (ArticleFragment)owner;
        View moreButton = ((View) payload).findViewById(R.id.ivMore);
        Context context = fragment.requireContext();
        OverflowPopup popupMenu = new OverflowPopup(context, moreButton, 0);
        MenuXmlInflater inflater = new MenuXmlInflater(context);
        PopupMenuModel menu = (PopupMenuModel)popupMenu.menu;
        inflater.inflate(R.menu.menu_content, menu);
        // The icon reflects favorited only when the menu is built. It assumes item 0 of
        // menu_content is the save entry.
        if (fragment.favorited) {
            menu.getItem(0).setIcon(R.mipmap.icon_save_active);
        } else {
            menu.getItem(0).setIcon(R.mipmap.icon_save);
        }

        popupMenu.clickListener = new MenuItemHandler(27, fragment);
        PopupAnchorHelper helper = (PopupAnchorHelper)popupMenu.helper;
        // The flag goes on the helper and also on any popup that already exists, so both
        // carry it.
        helper.forceShowIcons = true;
        PopupContent popup = helper.popup;
        if (popup != null) {
            popup.setForceShowIcons(true);
        }

        // A tap while the menu is open does nothing. If payload has no ivMore view, the
        // anchor is null and this throws instead of showing.
        if (!helper.isShowing()) {
            if (helper.anchorView == null) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            helper.showPopup(0, 0, false, false);
        }
    }
}
