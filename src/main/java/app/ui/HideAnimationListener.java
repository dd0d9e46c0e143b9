/*
 * Completes the hiding of one view in the video player once its animation has played. When the
 * animation ends, the view is hidden and the owning fragment's controlsVisible flag is cleared.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    private VideoPlayerFragment owner;
    private View view;

    HideAnimationListener(VideoPlayerFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // these two containers are removed from layout, other views only hidden
        int id = view.getId();
        if (id == R.id.settings_fragment_container || id == R.id.map_fragment_container) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }

        // The flag is cleared only when the animation ends, not when it starts.
        owner.controlsVisible = false;
        // Asks the view to redraw so that the new visibility takes effect at once.
        view.invalidate();
    }
}
