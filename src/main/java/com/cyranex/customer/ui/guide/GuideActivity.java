/*
 * Shows a swipeable introduction, one page per layout, with a button on the last page that opens
 * the login screen. initView gives the bound pager an inner adapter that inflates the layout at
 * each position from layoutId. In the same step it stores false under the show_guide key through
 * SPUtil, so the flag is written as soon as the screen is set up, before any page is swiped. The
 * adapter's page count is the array length, so the last entry in the array is the page that gets
 * the button handler.
 */
package com.cyranex.customer.ui.guide;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.ui.account.LoginActivity;
import com.cyranex.customer.utils.SPUtil;

public class GuideActivity extends SimpleActivity {
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * One entry per page, in swipe order; with four entries, positions 0 to 3 are shown and
     * position 3 holds the button.
     */
    private int[] layoutId = {
            R.layout.splash_1,
            R.layout.splash_2,
            R.layout.splash_3,
            R.layout.splash_4
    };

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }


    @Override
    protected void initView() {
        mViewPager.setAdapter(new MyPagerAdapter(mViewPager));
        SPUtil.putBoolean("show_guide", false);
    }


    public class MyPagerAdapter extends PagerAdapter {

        private ViewPager viewPager;

        public MyPagerAdapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflates with no parent, so the page is attached by the addView call below rather
            // than by the inflater.
            View view = LayoutInflater.from(GuideActivity.this)
                    .inflate(layoutId[position], null);
            // Only the last guide page has a button leading to login
            if (position == getCount() - 1) {

                view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                        finishWithoutAnim();
                    }
                });
            }
            // The returned view is the key the pager later hands to isViewFromObject and
            // destroyItem, so it must be the same object that was added here.
            viewPager.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            viewPager.removeView((View) object);
        }


        @Override
        public int getCount() {
            return layoutId.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, so an identity check is enough.
            return view == object;
        }
    }
}
