/*
 * Adds a divider after the items of a linear RecyclerView, drawn either as a solid bar filled by a
 * Paint of a given pixel thickness or as a Drawable at its intrinsic size. getItemOffsets reserves
 * the gap at the right edge of each item in horizontal lists or at the bottom edge in vertical
 * lists. onDraw then paints into that gap just past each visible child's right or bottom margin,
 * spanning the parent's height or width inside its padding. Both places check the two skip flags
 * by adapter position, so a skipped first item, or the last item by default, gets neither a gap
 * nor a line. The constructor chosen fixes drawType, which decides whether paint or
 * drawableDivider is used.
 */
package com.elritra.common.ui.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Line thickness used only in paint mode; the paint constructor always overwrites this
     * default.
     */
    private int paintWidthPX = 5; // 分割线宽度像素px

    private Paint paint; // 画分割线的画笔
    private Drawable drawableDivider; // 画图片分割线

    /**
     * Set only by the constructors: USE_PAINT goes with a non-null paint, and USE_DRAWABLE goes
     * with drawableDivider, while the other of the two stays null.
     */
    private DrawType drawType; // 绘制分割线的方式

    private int orientation = LinearLayoutManager.VERTICAL; // RecyclerView list 方向属性

    // 是否跳过画起始item下面的分割线, 默认为false不跳过
    private boolean isSkipFirstItemBelowLine = false;
    // 是否跳过画结束item下面的分割线, 默认为true跳过
    private boolean isSkipLaseItemBelowLine = true;

    /**
     * The numeric type is exposed through getType, but this class only switches on the constants
     * themselves.
     */
    public enum DrawType {
        USE_PAINT(1),
        USE_DRAWABLE(2);

        private final int type;
        DrawType(int type){
            this.type = type;
        }

        public int getType(){
            return this.type;
        }
    }

    /**
     * 使用画笔划线
     *
     * @param width 线宽 单位px
     */
    public DividerItemDecoration(int width, int color) {
        drawType = DrawType.USE_PAINT;

        this.paintWidthPX = width;
        // FILL makes drawRect paint a solid bar, and anti-aliasing smooths its edges.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 使用图片划线
     *
     * @param dividerDrawableId 分界线图片
     */
    public DividerItemDecoration(Context context, int dividerDrawableId) {
        drawType = DrawType.USE_DRAWABLE;

        // The drawable is loaded once here, and its intrinsic width or height sizes both the
        // reserved gap and the drawn bounds.
        drawableDivider = ContextCompat.getDrawable(context, dividerDrawableId);
    }

    /**
     * 是否跳过画起始item下面的分割线
     */
    public DividerItemDecoration skipFirstItemBelowLine(boolean skip){
        // Returns this so that it can be chained after the constructor.
        isSkipFirstItemBelowLine = skip;
        return this;
    }

    /**
     * 是否跳过画结束item下面的分割线
     */
    public DividerItemDecoration skipLaseItemBelowLine(boolean skip){
        isSkipLaseItemBelowLine = skip;
        return this;
    }


    /**
     * 设置Item divider 方向
     *
     * @param orientation 参考LinearLayoutManager 中的 orientation
     */
    public DividerItemDecoration setListOrientation(int orientation){

        if(this.orientation == LinearLayoutManager.VERTICAL || this.orientation == LinearLayoutManager.HORIZONTAL){
            this.orientation = orientation;
        } else {
            throw new IllegalArgumentException("Parameter of orientation is error. Please see LinearLayoutManager ...");
        }
        return this;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adapter position, not the index among attached children, so the skip checks follow the
        // data.
        int itemPosition = parent.getChildAdapterPosition(view);

        // Returning early leaves outRect as the base class set it, which is zero, so no gap is
        // reserved.
        if(isSkipFirstItemBelowLine && itemPosition == 0 ){
            return;
        }

        // With 10 items, position 9 matches here, so by default the last item has no trailing gap.
        if(isSkipLaseItemBelowLine && itemPosition == state.getItemCount() - 1){
            return;
        }

        // Horizontal lists get the gap on the right, for example 5 px when paintWidthPX is 5.
        if(orientation == LinearLayoutManager.HORIZONTAL){
            int right;
            switch (drawType){
                case USE_PAINT:
                    right = paintWidthPX;
                    break;
                case USE_DRAWABLE:
                    right = drawableDivider.getIntrinsicWidth();
                    break;
                default:
                    right = 0;
                    break;
            }

            outRect.set(0, 0, right, 0);

        } else if(orientation == LinearLayoutManager.VERTICAL){
            int bottom;

            switch (drawType){
                case USE_PAINT:
                    bottom = paintWidthPX;
                    break;
                case USE_DRAWABLE:
                    bottom = drawableDivider.getIntrinsicHeight();
                    break;
                default:
                    bottom = 0;
                    break;
            }

            outRect.set(0, 0, 0, bottom);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // A vertical list stacks items top to bottom, so its dividers are horizontal lines; every
        // other orientation value gets vertical lines.
        if(orientation == LinearLayoutManager.VERTICAL){
            drawHorizontalLine(c, parent);
        } else {
            drawVerticalLine(c, parent);
        }

    }

    /**
     * 画水平线
     */
    private void drawHorizontalLine(Canvas canvas, RecyclerView parent){

        int leftX = parent.getPaddingLeft();
        // The line spans the content width between the left and right padding.
        int rightX = parent.getMeasuredWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            // The skips look at the adapter position, as getItemOffsets does, not at the index
            // among the children on screen.
            int position = parent.getChildAdapterPosition(parent.getChildAt(i));

            if(isSkipFirstItemBelowLine && position == 0 ){
                continue;
            }

            // Unlike getItemOffsets, this compares against the adapter's item count rather than
            // state.getItemCount().
            if(isSkipLaseItemBelowLine && position == parent.getAdapter().getItemCount() - 1){
                continue;
            }

            View childView = parent.getChildAt(i);
            // Margins can only be read from RecyclerView.LayoutParams; a child with other params
            // gets no line.
            if (childView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();

                // Starts just below the child's bottom margin, inside the gap from getItemOffsets.
                // For example, with a bottom of 300, a margin of 8 and paintWidthPX of 5, the bar
                // covers y 308 to 313.
                int top = childView.getBottom() + layoutParams.bottomMargin;

                switch (drawType){
                    case USE_PAINT:
                        int bottom = top + paintWidthPX;
                        canvas.drawRect(leftX, top, rightX, bottom, paint);
                        break;
                    case USE_DRAWABLE:
                        int bottomD = top + drawableDivider.getIntrinsicHeight();
                        drawableDivider.setBounds(leftX, top, rightX, bottomD);
                        drawableDivider.draw(canvas);
                        break;
                }
            }
        }
    }

    /**
     * 画垂直线
     */
    private void drawVerticalLine(Canvas canvas, RecyclerView parent){

        int topY = parent.getPaddingTop();
        // The line spans the content height between the top and bottom padding.
        int bottomY = parent.getMeasuredHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            // The skips look at the adapter position, as getItemOffsets does, not at the index
            // among the children on screen.
            int position = parent.getChildAdapterPosition(parent.getChildAt(i));

            if(isSkipFirstItemBelowLine && position == 0 ){
                continue;
            }

            if(isSkipLaseItemBelowLine && position == parent.getAdapter().getItemCount() - 1){
                continue;
            }

            View childView = parent.getChildAt(i);
            if (childView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();

                // Starts just past the right margin. For example, with a right of 200 and a margin
                // of 4, a drawable 2 px wide covers x 204 to 206.
                int left = childView.getRight() + layoutParams.rightMargin;

                switch (drawType){
                    case USE_PAINT:
                        int right = left + paintWidthPX;
                        canvas.drawRect(left, topY, right, bottomY, paint);
                        break;
                    case USE_DRAWABLE:
                        int rightD = left + drawableDivider.getIntrinsicWidth();
                        drawableDivider.setBounds(left, topY, rightD, bottomY);
                        drawableDivider.draw(canvas);
                        break;
                }
            }
        }
    }
}
