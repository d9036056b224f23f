package com.obmeren.base.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：视图动画工具
 */
public class ViewAnimationUtils {

    /**
     * 对象旋转动画
     *
     * @param view     对象
     * @param duration 时长
     * @param start    初始状态
     * @param end      结束状态
     * @return
     */
    public static ObjectAnimator rotation(final View view, final int duration, int start, int end) {
        // Rotation is in degrees. There is no null check here, so a null view goes straight to
        // ObjectAnimator.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", start, end);
        rotation.setDuration(duration);
        rotation.start();
        return rotation;
    }
    /**
     * 对象旋转动画
     *
     * @param view     对象
     * @param duration 时长
     * @param start    初始状态
     * @param end      结束状态
     * @return
     */
    public static ObjectAnimator rotationRepeat(final View view, final int duration, int start, int end) {
        // RESTART jumps back to start on each cycle. The linear interpolator keeps the speed
        // constant, so a full turn such as 0 to 360 spins without visible easing at the seam.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", start, end);
        rotation.setDuration(duration);
        rotation.setInterpolator(new LinearInterpolator());//保持动画匀速播放
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setRepeatMode(ValueAnimator.RESTART);
        rotation.start();
        return rotation;
    }

    /**
     * 对象旋转动画
     *
     * @param view     对象
     * @param duration 时长
     * @param start    初始状态
     * @param end      结束状态
     * @return
     */
    public static ObjectAnimator rotation(final View view, final int duration, int start, int end, Animator.AnimatorListener listener) {
        // The listener is attached before start() so that it also receives onAnimationStart.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", start, end);
        rotation.setDuration(duration);
        rotation.addListener(listener);
        rotation.start();
        return rotation;
    }

    /**
     * 对象旋转动画
     *
     * @param view     对象
     * @param duration 时长
     * @param start    初始状态
     * @param end      结束状态
     * @return
     */
    public static ObjectAnimator rotationLinear(final View view, final int duration, int start, int end) {
        // REVERSE makes the view swing start→end→start forever instead of spinning one way.
        // Callers must cancel the returned animator to stop it.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", start, end);
        rotation.setDuration(duration);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setRepeatMode(ValueAnimator.REVERSE);
        rotation.start();
        return rotation;
    }

    /**
     * X轴平移动画 开始位置到结束位置
     *
     * @param view     对象
     * @param duration 时长
     * @param start    开始位置
     * @param end      结束位置
     */
    public static void translationX(final View view, final int duration, int start, int end) {
        // A null view is ignored silently and no animator is created.
        if (view == null) {
            return;
        }
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", start, end);
        translationX.setDuration(duration);
        translationX.setDuration(duration);
        translationX.start();
    }


    /**
     * X轴平移动画 当前位置到结束位置
     *
     * @param view     对象
     * @param duration 时长
     * @param end      结束位置
     */
    public static void translationX(final View view, final int duration, int end) {
        if (view == null) {
            return;
        }
        // With a single value, the animator reads the view's current translationX as the start
        // value.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", end);
        translationX.setDuration(duration);
        translationX.start();
    }


    /**
     * X轴平移动画 可以设置更多defaultPropertyName相同的ofFloat值
     *
     * @param view     对象
     * @param duration 时长
     * @param value    传入的值
     */
    public static void translationX(final View view, final int duration, float... value) {
        if (view == null) {
            return;
        }
        // One value animates from the current position. Several values act as keyframes spread
        // evenly over the duration, e.g. 0, 100, 0 over 600 ms peaks at 300 ms.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", value);
        translationX.setDuration(duration);
        translationX.start();
    }

    /**
     * X轴平移动画 可以设置更多defaultPropertyName相同的ofFloat值并添加允许监听
     *
     * @param view     对象
     * @param duration 时长
     * @param value    传入的值
     */
    public static void translationX(final View view, final int duration, SimpleAnimatorListener simpleAnimationListener, float... value) {
        if (view == null) {
            return;
        }
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", value);
        translationX.setDuration(duration);
        // The listener is attached before start() so it sees every callback, including
        // onAnimationStart.
        translationX.addListener(simpleAnimationListener);
        translationX.start();
    }

    /**
     * y轴平移动画 当前位置到结束位置
     *
     * @param view     对象
     * @param duration 时长
     * @param end      结束位置
     */
    public static void translationY(final View view, final int duration, int end) {
        if (view == null) {
            return;
        }
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", end);
        translationY.setDuration(duration);
        translationY.start();
    }

    /**
     * y轴平移动画  开始位置到结束位置
     *
     * @param view     对象
     * @param duration 时长
     * @param start    开始位置
     * @param end      结束位置
     */
    public static void translationY(final View view, final int duration, int start, int end) {
        if (view == null) {
            return;
        }
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", start, end);
        translationY.setDuration(duration);
        translationY.start();
    }


    /**
     * y轴平移动画  开始位置到结束位置
     *
     * @param view     对象
     * @param duration 时长
     * @param start    开始位置
     * @param end      结束位置
     */
    public static void translationY(final View view, final int duration, int start, int end, SimpleAnimatorListener simpleAnimationListener) {
        if (view == null) {
            return;
        }
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", start, end);
        translationY.addListener(simpleAnimationListener);
        translationY.setDuration(duration);
        translationY.start();
    }

    /**
     * Animates the layout height in pixels from start to end. Each frame writes LayoutParams back,
     * which triggers a new layout pass. The view must already have LayoutParams.
     */
    public static void changeHeight(final View view, final int duration, int start, int end) {

        if (view == null) {
            return;
        }

        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values; here they are turned into an int by going through
                // a string.
                int height = Integer.valueOf(animation.getAnimatedValue() + "");
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);
            }
        });
        valueAnimator.setTarget(view);
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * 视图透明度
     *
     * @param view     view对象
     * @param duration 时长
     * @param start    开始值
     * @param end      结束值
     */
    public static void alpha(final View view, final int duration, float start, float end) {
        if (view == null) {
            return;
        }
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", start, end);
        alpha.setDuration(duration);
        alpha.start();
    }

    /**
     * 视图透明度 逆转
     *
     * @param view     view对象
     * @param duration 时长
     * @param start    开始值
     * @param end      结束值
     * @return
     */
    public static ObjectAnimator alphaReverse(final View view, final int duration, float start, float end) {
        // Alternates start→end→start forever. The animator is returned so the caller can cancel
        // it.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", start, end);
        alpha.setDuration(duration);
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        alpha.setRepeatMode(ObjectAnimator.REVERSE);
        alpha.start();
        return alpha;
    }

    /**
     * 视图透明度动画 可以多个值切换
     *
     * @param view     view对象
     * @param duration 时长
     * @param value    值集合
     * @return
     */
    public static ObjectAnimator alpha(final View view, final int duration, Animator.AnimatorListener listener, float... value) {
        // There is no null check on view here, unlike the two-value overloads.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", value);
        alpha.addListener(listener);
        alpha.setDuration(duration);
        alpha.start();
        return alpha;
    }

    /**
     * 视图透明度动画 可以多个值切换
     *
     * @param view     view对象
     * @param duration 时长
     * @param value    值集合
     * @return
     */
    public static ObjectAnimator alpha(final View view, final int duration, float... value) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", value);
        alpha.setDuration(duration);
        alpha.start();
        return alpha;
    }

    /**
     * 视图透明度动画 可以对动画进行监听
     *
     * @param view     view对象
     * @param duration 时长
     * @param start    开始值
     * @param end      结束值
     */
    public static void alpha(final View view, final int duration, float start, float end, Animator.AnimatorListener listener) {

        if (view == null) {
            return;
        }
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", start, end);
        alpha.setDuration(duration);
        alpha.addListener(listener);
        alpha.start();
    }

    /**
     * 视图缩放
     *
     * @param view     对象
     * @param duration 时长
     * @param start    缩放起始状态(大小倍数)
     * @param end      缩放结束状态
     * @return
     */
    public static AnimatorSet scale(final View view, final int duration, float start, float end) {
        if (view == null) {
            return null;
        }
        // Both axes use the same values, so the view scales uniformly. The duration set on the
        // AnimatorSet overrides the durations of both children.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", start, end);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", start, end);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * 视图缩放
     *
     * @param view     对象
     * @param duration 时长
     * @param value    缩放数值
     * @return
     */
    public static AnimatorSet scale(final View view, final int duration, float... value) {
        if (view == null) {
            return null;
        }
        // Same value list on both axes; one value scales from the view's current scale.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", value);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", value);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
        return animatorSet;

    }

    /**
     * 视图Y轴的缩放
     *
     * @param view     视图
     * @param duration 时间
     * @param start    开始
     * @param end      结束
     */
    public static void scaleY(final View view, final int duration, float start, float end, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", start, end);
        scaleY.setDuration(duration);
        // A null listener is allowed and simply not attached.
        if (listener != null) {
            scaleY.addListener(listener);
        }
        scaleY.start();
    }

    /**
     * 视图X轴的缩放
     *
     * @param view     视图
     * @param duration 时间
     * @param start    开始
     * @param end      结束
     */
    public static void scaleX(final View view, final int duration, float start, float end, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", start, end);
        scaleX.setDuration(duration);
        if (listener != null) {
            scaleX.addListener(listener);
        }
        scaleX.start();
    }


    /**
     * 呼吸灯动画
     *
     * @param view 需要动画的视图
     * @return
     */
    public static AnimatorSet breathingLight(final View view, float start, float end) {
        if (view == null) {
            return null;
        }
        List<Animator> animations = new ArrayList<Animator>();
        // Keyframes start, end, start make one 1800 ms pulse. REVERSE then replays it backwards,
        // so there is no jump between cycles.
        ObjectAnimator itemBreathing = ObjectAnimator.ofFloat(view, "alpha", start, end, start);
        itemBreathing.setDuration(1800);
        itemBreathing.setRepeatCount(ValueAnimator.INFINITE);
        itemBreathing.setRepeatMode(ValueAnimator.REVERSE);
        animations.add(itemBreathing);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animations);
        // The interpolator set on the AnimatorSet is applied to its children, replacing their
        // default easing.
        set.setInterpolator(new LinearInterpolator());//保持动画匀速播放
        set.start();
        return set;
    }

    /**
     * 漂浮的动画
     *
     * @param view 需要动画的视图
     * @return
     */
    public static AnimatorSet floatAnim(final View view, int delay) {
        if (view == null) {
            return null;
        }
        List<Animator> animations = new ArrayList<Animator>();
        // Moves the view between -30 and 30 px around its layout position, one 2000 ms cycle per
        // pass, forever.
        ObjectAnimator itemBreathing = ObjectAnimator.ofFloat(view, "translationY", -30, 30, -30);
        itemBreathing.setDuration(2000);
        itemBreathing.setRepeatCount(ValueAnimator.INFINITE);
        itemBreathing.setRepeatMode(ValueAnimator.REVERSE);
        animations.add(itemBreathing);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animations);
        set.setInterpolator(new LinearInterpolator());//保持动画匀速播放
        // The delay applies only before the first run, not between repeats.
        set.setStartDelay(delay);
        set.start();
        return set;
    }

    /**
     * No-op AnimatorListener, so callers override only the callbacks they need.
     */
    public static class SimpleAnimatorListener implements ValueAnimator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }


    /**
     * Duration in milliseconds used by showAnimation.
     */
    public static final int Dui_Rotation = 300;

    /***
     * view 自转动画
     */
    public static RotateAnimation showAnimation(View arrow, int startRotation, int endRotation) {
        // The pivot is the view's centre in its own pixel coordinates. Before layout, width and
        // height are 0, so the pivot falls at the top-left corner.
        float value = arrow.getWidth() / 2.0f;
        float value2 = arrow.getHeight() / 2.0f;

        RotateAnimation am = new RotateAnimation(startRotation, endRotation, value, value2);
        am.setDuration(Dui_Rotation);
        am.setRepeatMode(Animation.RESTART);
        arrow.startAnimation(am);

        return am;
    }

    /**
     * 根据长宽求出长款变化最大的边倍率的
     */
    public static float scaleDeg(float startLeft, float startTop, float endWidth, float endHeight) {

        // Example: endWidth 200, endHeight 100, startTop 230 gives (230 - 30) / 200 = 1.0. With
        // the sides equal, the else branch uses startLeft.
        float row;
        //选择长或者宽放大视距最小的值操作
        if (endWidth > endHeight) {
            row = (startTop - 30) / endWidth;
        } else {
            row = (startLeft - 30) / endHeight;
        }
        return row;
    }
}
