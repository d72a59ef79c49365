/*
 * Pager adapter showing one zoomable photo for each entry of a JSON array, loaded through Glide
 * from a URL rebuilt for the display width. Each page is an inflated layout whose views are
 * gathered in an ImageViewHolder stored as the page's tag. setPrimaryItem copies the front page's
 * holder into the shared holder field. The reload and matrix-change listeners receive the adapter
 * itself. scale, viewWidth, photoList, host and inflater must be set before the pager asks for
 * pages.
 */
package com.galmebex.econdailyplus;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

import retry.RetryPolicy;
import com.github.chrisbanes.photoview.PhotoView;
import viewholder.ImageViewHolder;

public final class PhotoPagerAdapter extends PagerAdapter {
    /**
     * scale times viewWidth gives the fw width requested in each photo URL.
     */
    public float scale;
    public int viewWidth, screenWidth;
    /**
     * One object per page, each read for its fileName. getCount returns its length, so it must be
     * non-null once the adapter is attached.
     */
    public JSONArray photoList;
    public int currentPage;
    public News_Content_Photo host;
    public LayoutInflater inflater;
    public ImageViewHolder holder;

    @Override
    public final int getCount() {
        return this.photoList.length();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // A page belongs to its key only when the key is that same view, which instantiateItem returns.
        return view == obj;
    }

    /**
     * Splits fileName on "&", drops segments starting with fw=, fh=, sl=, w= or h=, and joins the
     * rest with "&". The width suffix is appended once, after the last segment. With one
     * segment "p.jpg", scale 2.0 and width 360, the result is "p.jpg&sl=W&fw=720.0".
     */
    public final String buildImageUrl(int position, JSONArray array) throws JSONException {
        String photoUrl = array.getJSONObject(position).getString("fileName");
        String result = "";
        int i = 0;
        // If the first segment is a size parameter, it is dropped without setting result, so the
        // next kept segment gets a leading '&': 'w=1&p.jpg' gives '&p.jpg&sl=W&fw=' followed by
        // the width.
        while (i < photoUrl.split("&").length) {
            // size parameters are dropped, the width parameter is appended instead
            if (!Pattern.compile("^(fw|fh|sl|w|h)=.*$").matcher(photoUrl.split("&")[i]).find()) {
                if (i == 0) {
                    result = photoUrl.split("&")[i];
                } else {
                    result = new StringBuilder(result).append("&").append(photoUrl.split("&")[i]).toString();
                }
            }
            i++;
        }
        StringBuilder url = new StringBuilder(result).append("&sl=W&fw=");
        url.append(this.scale * this.viewWidth);
        result = url.toString();
        return result;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        JSONArray photoArray = this.photoList;
        LayoutInflater inflater = this.inflater;
        // The page is inflated without a parent and added to the pager at index 0 further down.
        View view = inflater.inflate(R.layout.photonews_content_adapter, null);
        PhotoPagerAdapter photoPagerAdapter = (PhotoPagerAdapter)this;
        LinearLayout offline = (LinearLayout)container.findViewById(R.id.offline_warn_layout);
        ImageButton reload = (ImageButton)container.findViewById(R.id.reload);
        PhotoView photoView = (PhotoView)container.findViewById(R.id.gallery_image);
        ProgressBar progress = (ProgressBar)container.findViewById(R.id.gallery_progressBar);
        ImageViewHolder holder = new ImageViewHolder();
        holder.offlineWarnLayout = offline;
        holder.reloadButton = reload;
        holder.photoView = photoView;
        holder.progressBar = progress;
        photoPagerAdapter.holder = holder;
        // The holder's views are taken from the inflated page, replacing the references set from
        // the container just above.
        holder.offlineWarnLayout = (LinearLayout)view.findViewById(R.id.offline_warn_layout);
        holder.reloadButton = (ImageButton)view.findViewById(R.id.reload);
        ((ImageButton)holder.reloadButton).setOnClickListener(new PhotoReloadClickListener(photoPagerAdapter, position));
        holder.photoView = (PhotoView)view.findViewById(R.id.gallery_image);
        ((PhotoView)holder.photoView).setMaximumScale(4.0F);
        ((PhotoView)holder.photoView).setOnMatrixChangeListener(new MultiCallback(photoPagerAdapter));
        ((PhotoView)holder.photoView).setOnPhotoTapListener(new RetryPolicy(5));
        holder.progressBar = (ProgressBar)view.findViewById(R.id.gallery_progressBar);
        // A missing fileName throws JSONException here. It is caught, so the page is still added,
        // with its image cleared.
        try {
            ((ProgressBar)holder.progressBar).setVisibility(View.GONE);
            ((PhotoView)holder.photoView).setImageDrawable(null);
            if (!buildImageUrl(position, photoArray).equals("") && buildImageUrl(position, photoArray) != null) {
                // The image is loaded as a bitmap straight into the PhotoView, and the progress
                // bar stays hidden.
                com.bumptech.glide.Glide.with(this.host).asBitmap().load(buildImageUrl(position, photoArray)).into(((PhotoView)holder.photoView));
            } else {
                ((PhotoView)holder.photoView).setImageResource(R.mipmap.img_default_l);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag carries the holder, so setPrimaryItem can recover it from the page view alone.
        view.setTag(holder);
        ((ViewPager)container).addView(view, 0);
        // Returning the view itself makes it the key that isViewFromObject compares and
        // destroyItem removes.
        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // From here on, holder refers to the page now in front, not the one most recently
        // instantiated, which may be a neighbour the pager preloaded.
        this.holder = (ImageViewHolder)((View)object).getTag();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as this page's key.
        container.removeView((View)object);
    }
}
