/*
 * Swipes are judged only from the down and up positions. A move of more than a fifth of the view's
 * width changes the page; anything shorter does nothing. HandleActivity sets pages and current,
 * and reloads the shown page after editing its file.
 */
package com.fendatra.idcardswallet.cardscanner.handle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The page viewer: shows one page image at a time; a horizontal swipe moves to the next or previous page. */
public class HackyViewPager extends ImageView {
    public List<String> pages = new ArrayList<>();
    /** Position of the page shown. */
    public int current;
    /**
     * The x position where the current touch began.
     */
    private float downX;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the page at position (again, after its file changed). */
    public void setCurrentItem(int position) {
        current = position;
        // Clears the old image at once, so it is not shown while Glide loads the new one.
        setImageDrawable(null);
        Glide.with(getContext()).load(new File(pages.get(position))).into(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float swipe = event.getX() - downX;
            // Example: a width of 1000 gives a threshold of 200; a finger moving left from 600 to
            // 350 (swipe -250) goes to current + 1.
            int to = swipe < -getWidth() / 5f ? current + 1 : swipe > getWidth() / 5f ? current - 1 : current;
            // Moves past the first or the last page are ignored.
            if (to != current && to >= 0 && to < pages.size()) setCurrentItem(to);
        }
        // Consuming every event keeps ACTION_UP arriving after ACTION_DOWN.
        return true;
    }
}
