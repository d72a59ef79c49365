/*
 * Binds drawer menu rows from a list of maps to an inflated row layout, keeping a view holder in
 * each row's tag so recycled rows skip the findViewById lookups. Each map gives an icon URL under
 * "largeicon", a label under "name" and a "type" whose value "W" shows an extra badge. Icons load
 * through Glide, with a bundled default image.
 */
package com.galmebex.econdailyplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Map;

public final class DrawerItemAdapter extends BaseAdapter {
   public MainActivity activity;
   public LayoutInflater inflater;
   public ArrayList items;
   /**
    * Reset at the start of every getView call and only meaningful during that call, for the row
    * being bound.
    */
   public ItemViewHolder holder;

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public final long getItemId(int position) {
      // Ids are just positions, so an item's id changes when items before it are inserted or
      // removed.
      return (long) position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      ItemViewHolder viewHolder;
      final View view;

      this.holder = null;
      if (convertView == null) {
         // Inflated without a parent, so the parent's layout params are not applied to the row
         // root.
         view = this.inflater.inflate(R.layout.adapter_drawer_item, (ViewGroup) null);
         ImageView icon = view.findViewById(R.id.drawer_item_img);
         TextView label = view.findViewById(R.id.drawer_item_tv);
         ImageView badge = view.findViewById(R.id.drawer_item_webicon);
         viewHolder = new ItemViewHolder();
         viewHolder.icon = icon;
         viewHolder.label = label;
         viewHolder.badge = badge;
         this.holder = viewHolder;
         view.setTag(viewHolder);
      } else {
         view = convertView;
         this.holder = (ItemViewHolder) convertView.getTag();
      }

      // A missing map key makes toString throw NullPointerException; it is caught here, so the row
      // is returned partly bound instead of failing the list.
      try {
         if (this.holder != null) {
            MainActivity activity = this.activity;
            String iconUrl = ((Map) this.items.get(position)).get("largeicon").toString();

            ImageView imageView = this.holder.icon;
            // An empty URL sets the default image without any request; otherwise the same image
            // serves as placeholder while loading and as fallback on error.
            if (!iconUrl.equals("")) {
               ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(iconUrl)
                       .placeholder(R.mipmap.img_default_s)).error(R.mipmap.img_default_s)).into(imageView);
            } else {
               imageView.setImageResource(R.mipmap.img_default_s);
            }

            this.holder.label.setText(((Map) this.items.get(position)).get("name").toString());
            // A recycled row may still show the badge, so every non-"W" type hides it explicitly.
            if (((Map) this.items.get(position)).get("type").toString().equals("W")) {
               this.holder.badge.setVisibility(View.VISIBLE);
            } else {
               this.holder.badge.setVisibility(View.GONE);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return view;
   }
}
