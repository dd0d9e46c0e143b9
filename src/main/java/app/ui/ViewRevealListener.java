/*
 * Animation listener that makes a view visible when its animation starts, then marks the owning
 * VideoPlayerFragment's controls as visible once the animation ends.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

final class ViewRevealListener implements Animation.AnimationListener {
    private VideoPlayerFragment owner;
    private View view;

    ViewRevealListener(VideoPlayerFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The view is shown at the start so it stays on screen while the animation runs.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        // This flag is set only here, so controlsVisible stays false until the animation has
        // ended.
        owner.controlsVisible = true;
    }
}
