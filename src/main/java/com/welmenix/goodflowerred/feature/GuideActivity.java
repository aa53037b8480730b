/*
 * Shows a fixed set of full-screen images in a ViewPager with a row of indicator dots that follows
 * the current page. initView builds one dot per image and an adapter that creates each page view
 * on demand, then draws the state for page 0; initEvent wires page changes to the same showPage
 * routine. IMAGES is the single source for the page count, the dot count and which page is last,
 * so the three stay in step.
 */
package com.welmenix.goodflowerred.feature;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.util.UserSP;

/**
 * First-run guide: pages through the guide images, one dot each in viewGroup; the start button on the
 * last page marks the guide as seen and opens the main screen.
 */
public class GuideActivity extends BaseActivity {

    /**
     * Adding a fourth image here adds a page and a dot, and moves the start button to the new last
     * page, with no other change.
     */
    private static final int[] IMAGES = {R.mipmap.ic_guide_1, R.mipmap.ic_guide_2, R.mipmap.ic_guide_3};

    @BindView(R.id.viewPage)
    ViewPager mViewPage;
    @BindView(R.id.iv_start)
    ImageView mIvStart;
    @BindView(R.id.viewGroup)
    LinearLayout mViewGroup;

    @Override
    public int getLayoutId() {
        return R.layout.act_guide;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Each dot starts with the unselected image; showPage picks the selected one, so the order
        // of the views in mViewGroup must match page order.
        for (int i = 0; i < IMAGES.length; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.mipmap.ic_banner_select);
            // LinearLayout.LayoutParams takes raw pixels, not dp, so the 24×24 dots and 8-pixel
            // side margins look smaller on denser screens.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 24);
            params.setMargins(8, 0, 8, 0);
            mViewGroup.addView(dot, params);
        }
        mViewPage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return IMAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough to match a view to its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(GuideActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(IMAGES[position]);
                // The page is added to the container before it is returned; ViewPager expects
                // instantiateItem to attach the view it returns.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page ViewPager no longer keeps, balancing the addView in
                // instantiateItem so views do not pile up.
                container.removeView((View) object);
            }
        });
        // ViewPager does not report its starting page through onPageSelected, so page 0's dot and
        // button state is drawn here by hand.
        showPage(0);
    }

    @Override
    public void initEvent() {
        mViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        mIvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSP.setFirst(GuideActivity.this);
                startActivity(MainActivity.class);
                // Finishing removes the guide from the back stack, so pressing Back on the main
                // screen exits instead of returning here.
                finish();
            }
        });
    }

    /**
     * Redraws every dot and the button for one page: for position 2 of 3 images, dots 0 and 1 get
     * the plain image, dot 2 the selected one, and the button shows because 2 equals length minus
     * 1.
     */
    private void showPage(int position) {
        for (int i = 0; i < mViewGroup.getChildCount(); i++) {
            ((ImageView) mViewGroup.getChildAt(i)).setImageResource(i == position ? R.mipmap.ic_banner_selected : R.mipmap.ic_banner_select);
        }
        mIvStart.setVisibility(position == IMAGES.length - 1 ? View.VISIBLE : View.GONE);
    }
}
