package com.yc.weatheralarm.view.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 滑动监听器
 */
public class HorizontalSwipeListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * 滑动的类型
     */
    public enum Direction {
        up,
        down,
        left,
        right;

        /**
         * 根据角度获取滑动类型
         *
         * @param angle 滑动的角度
         */
        public static Direction get(double angle) {
            if (inRange(angle, 45, 135)) {//判断滑动角度范围，确定滑动类型
                return Direction.up;//上
            } else if (inRange(angle, 0, 45) || inRange(angle, 315, 360)) {
                return Direction.right;//右
            } else if (inRange(angle, 225, 315)) {
                return Direction.down;//下
            } else {
                return Direction.left;//左
            }
        }

        public boolean isHorizontal() {
            return this == left || this == right;
        }

        /**
         * 判断是否在某个范围
         *
         * @param angle    形成的角度
         * @param init     范围起始角度
         * @param end      范围结束角度
         */
        private static boolean inRange(double angle, float init, float end) {
            return (angle >= init) && (angle < end);
        }
    }
    /**
     * 计算角度
     *
     * @param ex 起始触屏位置x
     * @param ey  起始触屏位置y
     * @param sx 结束触屏位置x
     * @param sy 结束触屏位置y
     * @return 滑动的角度
     */
    public double getAngle(float ex, float ey, float sx, float sy) {
        double x = sx - ex;
        double y = ey - sy;
        double rad = Math.atan2(y, x) + Math.PI;//返回值为弧度
        return (rad * 180 / Math.PI + 180)% 360;
    }

    /**
     * 获取滑动的方向
     *
     * @param ex 起始触屏位置x
     * @param ey  起始触屏位置y
     * @param sx 结束触屏位置x
     * @param sy 结束触屏位置y
     */
    public Direction getDirection(float ex, float ey, float sx, float sy) {
        double angle = getAngle(ex, ey, sx, sy);
        return Direction.get(angle);
    }

    /**
     * 根据{@link Direction},判断对应滑动
     * 故而抽象该回调,方便调用方实现其中方法
     */
    public boolean onSwipe(Direction direction) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
        // The direction is decided only by the down and up positions; velocity is ignored.
        Direction direction = getDirection(downEvent.getX(), downEvent.getY(), upEvent.getX(), upEvent.getY());
        return onSwipe(direction);
    }
}
