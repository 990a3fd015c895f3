/*
 * Starts the next round through the fragment's listen activity when an animation ends, passing 250
 * and the mix flag, but only while the fragment is active.
 */
package app.game.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FadeOutListener extends AnimatorListenerAdapter {
    final ListenFragment fragment;
    FadeOutListener(ListenFragment fragment){ this.fragment=fragment; }
    @Override
    public void onAnimationEnd(Animator a){
        if(fragment.active)
            fragment.listenActivity.startRound(250, fragment.mixEnabled);
    }
}
