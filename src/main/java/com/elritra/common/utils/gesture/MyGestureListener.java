/*
 * Turns fling gestures into swipe callbacks on a MyRightLeftListener, while every other gesture
 * callback does nothing and returns false. onFling compares the absolute horizontal and vertical
 * travel between the start and end events. It fires onSlide for a long diagonal move, then picks
 * one direction along the dominant axis.
 */
package com.elritra.common.utils.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class MyGestureListener implements GestureDetector.OnGestureListener {
    private float distanceX;

    private float distanceY;

    /**
     * Minimum travel in pixels along the dominant axis before a direction callback fires.
     */
    private float distance = 10;

    private MyRightLeftListener listener;

    public MyGestureListener(MyRightLeftListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float x1 = e1.getX();
        float y1 = e1.getY();
        float x2 = e2.getX();
        float y2 = e2.getY();

        distanceX = Math.abs(x2 - x1);
        distanceY = Math.abs(y2 - y1);

        // onSlide does not replace the direction callbacks: from (100,800) to (500,200) gives dx
        // 400 and dy 600, so onSlide fires and then the vertical branch calls onUp.
        if (distanceX > 300 && distanceY > 500) {//判断是否为大幅度滑动
            listener.onSlide();
        }

        //判断是否为左右拉滑动
        if (distanceX > distanceY) {
            if (distanceX > distance) {
                if (x1 > x2) {   //向左滑动
                    listener.onLeft();
                } else {//向右滑动
                    listener.onRight();

                }
            }
        } else if (distanceX < distanceY) {//判断是否为上下拉滑动
            if (distanceY > distance) {
                if (y1 > y2) {//向上滑动
                    listener.onUp();

                } else {//向下滑动
                    listener.onDown();
                }
            }
        } else {
            // Equal travel on both axes is treated as a horizontal swipe.
            if (distanceX > distance) {
                if (x1 > x2) {   //向左滑动
                    listener.onLeft();

                } else {//向右滑动

                    listener.onRight();
                }
            }
        }
        // Returning false leaves the fling unconsumed.
        return false;
    }
}
