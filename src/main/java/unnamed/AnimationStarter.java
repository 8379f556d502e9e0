/*
 * Runnable posted through MainHandler by startViewAnimation; it starts the shared animation on one
 * view and attaches a listener that clears it when finished.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

//动画执行器
public class AnimationStarter implements Runnable {
    public final View view;
    public final Animation animation;

    public AnimationStarter(AccountPageHelper helper, View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        this.view.startAnimation(animation);
        this.animation.setAnimationListener(new ClearAnimationListener(this));
    }
}
