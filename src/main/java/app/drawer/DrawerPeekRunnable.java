/*
 * Posted task that makes an edge drawer peek out by offset pixels. Value 3 in callback.a means the
 * left edge; any other value means the right. It moves the drawer only when it is hidden further
 * than the peek position and drawer.h returns 0. It then closes the opposite drawer and, once per
 * drawer (guarded by R), cancels children's touches.
 */
package app.drawer;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerPeekRunnable implements Runnable {
    public final DrawerLayout.e_2 callback;

    public DrawerPeekRunnable(DrawerLayout.e_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        View toCapture;
        int childLeft;
        long now;
        int offset = this.callback.b.o;
        boolean isLeftEdge = this.callback.a == 3;
        DrawerLayout drawer = this.callback.this$0;

        if (isLeftEdge) {
            toCapture = drawer.d(3);
            // Left example: width 300 and offset 20 give childLeft = -300 + 20 = -280, so a drawer
            // at -300 moves right to -280.
            childLeft = (toCapture != null ? -toCapture.getWidth() : 0) + offset;
        } else {
            toCapture = drawer.d(5);
            // Right example: drawer width 1080 and offset 20 give 1060, so a drawer whose left is
            // 1080 moves left to 1060.
            childLeft = drawer.getWidth() - offset;
        }
        if (toCapture != null &&
                ((isLeftEdge && toCapture.getLeft() < childLeft) ||
                        (!isLeftEdge && toCapture.getLeft() > childLeft)) &&
                drawer.h(toCapture) == 0) {

            DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) toCapture.getLayoutParams();
            this.callback.b.s(toCapture, childLeft, toCapture.getTop());
            lp.c = true;
            drawer.invalidate();

            int e1 = this.callback.a;
            int gravity1;
            if (e1 == 3) {
                gravity1 = 5;
            } else {
                gravity1 = 3;
            }

            View otherView = drawer.d(gravity1);
            if (otherView != null) {
                drawer.b(otherView);
            }
            if (!drawer.R) {
                now = SystemClock.uptimeMillis();
                // Action 3 is MotionEvent.ACTION_CANCEL, sent at (0, 0) so children drop any
                // gesture in progress.
                MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                int childCount = drawer.getChildCount();

                for(int i = 0; i < childCount; ++i) {
                    drawer.getChildAt(i).dispatchTouchEvent(cancelEvent);
                }

                cancelEvent.recycle();
                drawer.R = true;
            }
        }
    }
}
