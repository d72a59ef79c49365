/*
 * Supplies the image pages for the carousel rows. instantiateItem builds an ImageView, loads the
 * URL at that position with Glide, and wires the image and the two arrow views to one of three
 * click-listener classes. setPrimaryItem records the visible page in currentPage, and those
 * listeners read it to choose the item to open or the page to step to. pageListener carries the
 * owning holder to the listeners.
 */
package app.home2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.galmebex.econdailyplus.R;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;
import app.news.feed.AnimationHelper;

/**
 * Pager adapter that creates one ImageView per entry of imageUrls. adapterType picks the styling
 * and click handler. Type 0 uses ImagePagerClickListener with no scale type set. Type 1 uses
 * PagerClickListener with FIT_XY and 4 dp rounded corners. Any other value uses
 * ChannelPagerClickListener with FIT_XY.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    public final int adapterType;
    public ImageView leftArrow;
    /**
     * Kept as Object; every click listener casts it to TaggedValue and its value to the holder
     * type it expects.
     */
    public Object pageListener;
    public Context context;
    public ImageView rightArrow;
    public ArrayList imageUrls;
    /**
     * Updated by setPrimaryItem; click handlers open this page's item or step one page from it.
     */
    public int currentPage;

    public ImagePagerAdapter(int i) {
        this.adapterType = i;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        switch (this.adapterType) {
            case 0:
                viewGroup.removeView((View) obj);
                return;
            case 1:
                viewGroup.removeView((View) obj);
                return;
            default:
                viewGroup.removeView((View) obj);
                return;
        }
    }

    @Override
    public final int getCount() {
        // Requires imageUrls to be set before the pager asks for the count.
        switch (this.adapterType) {
            case 0:
                return this.imageUrls.size();
            case 1:
                return this.imageUrls.size();
            default:
                return this.imageUrls.size();
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        switch (this.adapterType) {
            case 0:
                // Click type 0 opens the current item, 1 steps back and 2 steps forward.
                int mo = 0;
                ImageView imageView = new ImageView(this.context);
                if (this.imageUrls != null) {
                    // The placeholder shows while loading; the default image replaces it if the
                    // load fails.
                    com.bumptech.glide.Glide.with(imageView.getContext()).load((String) this.imageUrls.get(i)).placeholder(R.color.pic_bg).error(imageView.getContext().getResources().getDrawable(R.mipmap.img_default_l)).into(imageView);
                }
                imageView.setOnClickListener(new ImagePagerClickListener(this, mo));
                int mo2 = 1;
                // The arrows get fresh listeners on every instantiate; each points at this same
                // adapter, so the latest one behaves like the previous one.
                this.leftArrow.setOnClickListener(new ImagePagerClickListener(this, mo2));
                this.rightArrow.setOnClickListener(new ImagePagerClickListener(this, mo2 + 1));
                viewGroup.addView(imageView);
                return imageView;
            case 1:
                int mo3 = 0;
                ImageView imageView2 = new ImageView(this.context);
                imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                if (this.imageUrls != null) {
                    // 4 dp is converted to pixels for the corner radius.
                    com.bumptech.glide.Glide.with(imageView2.getContext()).load((String) this.imageUrls.get(i)).placeholder(R.color.pic_bg).error(imageView2.getContext().getResources().getDrawable(R.mipmap.img_default_l)).transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(AnimationHelper.dpToPx(4, imageView2.getContext()))).into(imageView2);
                }
                imageView2.setOnClickListener(new PagerClickListener(this, mo3));
                int mo4 = 1;
                this.leftArrow.setOnClickListener(new PagerClickListener(this, mo4));
                this.rightArrow.setOnClickListener(new PagerClickListener(this, mo4 + 1));
                viewGroup.addView(imageView2);
                return imageView2;
            default:
                int mo5 = 0;
                ImageView imageView3 = new ImageView(this.context);
                imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
                if (this.imageUrls != null) {
                    com.bumptech.glide.Glide.with(imageView3.getContext()).load((String) this.imageUrls.get(i)).placeholder(R.color.pic_bg).error(imageView3.getContext().getResources().getDrawable(R.mipmap.img_default_l)).into(imageView3);
                }
                imageView3.setOnClickListener(new ChannelPagerClickListener(this, mo5));
                int mo6 = 1;
                this.leftArrow.setOnClickListener(new ChannelPagerClickListener(this, mo6));
                this.rightArrow.setOnClickListener(new ChannelPagerClickListener(this, mo6 + 1));
                viewGroup.addView(imageView3);
                return imageView3;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        switch (this.adapterType) {
            case 0:
                return view == obj;
            case 1:
                return view == obj;
            default:
                return view == obj;
        }
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewPager, int i, Object obj) {
        switch (this.adapterType) {
            case 0:
                this.currentPage = i;
                return;
            case 1:
                this.currentPage = i;
                return;
            default:
                this.currentPage = i;
                return;
        }
    }
}
