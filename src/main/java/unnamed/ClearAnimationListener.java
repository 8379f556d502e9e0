/*
 * Listener that ignores start and repeat and, when the animation ends, calls clearAnimation on the
 * view held by its AnimationStarter, detaching the finished animation.
 */
package unnamed;

import android.view.animation.Animation;

//清除动画监听器
public class ClearAnimationListener implements Animation.AnimationListener {
    public final AnimationStarter starter;

    public ClearAnimationListener(AnimationStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 动画结束时清除动画
        starter.view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
