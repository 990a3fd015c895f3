/*
 * Base fragment for game screens that stops background music whenever a subclass builds its view
 * and plays short sounds through one SoundPlayer slot. Subclasses call playRawSound or playSound,
 * and each of these first releases the player already held. onDestroy clears active, which
 * subclasses check in delayed callbacks, and releases the current player.
 */
package app.game.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ns.com.chick.Application;
import ns.com.chick.helper.CompletionCallback;
import ns.com.chick.helper.MusicPlayerHelper;
import ns.com.chick.helper.SoundPlayer;

/**
 * Base for game fragments. It holds at most one running SoundPlayer, which is stopped when another
 * sound starts or in onDestroy.
 */
public class AdFragment extends Fragment {
    /**
     * Starts true in the constructor and becomes false in onDestroy. Subclasses test it before
     * starting work from handlers or animation callbacks.
     */
    public boolean active;

    /**
     * Holds the most recently started player; a new sound replaces it.
     */
    private SoundPlayer soundPlayer;

    public AdFragment() {
        active = true;
    }

    /**
     * Releases whichever player was started last, if any, so a new sound never overlaps the
     * previous one.
     */
    private void stopSound(){
        if(soundPlayer != null){
            soundPlayer.release();
        }
    }
    /**
     * Builds the player from a raw resource named soundFile, using the application context rather
     * than the fragment's, prepares it and starts it. The listener is handed to
     * setOnCompleteListener before playback begins.
     */
    void playRawSound(String soundFile, CompletionCallback listener){
        stopSound();
        soundPlayer = SoundPlayer.create(Application.getAppContext())
                .useRawResource()
                .setFileName(soundFile)
                .setOnCompleteListener(listener)
                .prepare()
                .play();
    }
    /**
     * Same chain without useRawResource, so soundFile is resolved through SoundPlayer's default
     * source.
     */
    void playSound(String soundFile, CompletionCallback listener){
        stopSound();
        soundPlayer = SoundPlayer.create(Application.getAppContext())
                .setFileName(soundFile)
                .setOnCompleteListener(listener)
                .prepare()
                .play();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses call super.onCreateView first, so music stops each time a game screen builds
        // its view.
        MusicPlayerHelper.stop();
        return super.onCreateView(layoutInflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        active = false;
        stopSound();
    }
}
