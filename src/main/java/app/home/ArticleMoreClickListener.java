package app.home;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import androidx.appcompat.widget.PopupMenu;
import app.article.ArticleFragment;
import com.galmebex.econdailyplus.R;
import menuaction.MenuItemHandler;

/**
 * The article page's overflow menu (ivMore): ItemClickListener's kind 1, moved here on the public
 * PopupMenu (its other kinds belong to the in-app messaging display, the home modules and the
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
        PopupMenu popupMenu = new PopupMenu(context, moreButton, 0);
        MenuInflater inflater = new MenuInflater(context);
        Menu menu = popupMenu.getMenu();
        inflater.inflate(R.menu.menu_content, menu);
        // The icon reflects favorited only when the menu is built. It assumes item 0 of
        // menu_content is the save entry.
        if (fragment.favorited) {
            menu.getItem(0).setIcon(R.mipmap.icon_save_active);
        } else {
            menu.getItem(0).setIcon(R.mipmap.icon_save);
        }

        popupMenu.setOnMenuItemClickListener(new MenuItemHandler(27, fragment));
        popupMenu.setForceShowIcon(true);

        // A tap while the menu is open does nothing. If payload has no ivMore view, the
        // anchor is null and this throws instead of showing.
        popupMenu.show();
    }
}
