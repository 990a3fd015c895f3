/*
 * Plays one sound from assets or raw resources through a MediaPlayer set up by chained setters.
 * Callers set the file name, can choose raw resources and a completion callback, and then call
 * prepare and play. prepare reads those settings, so they must be set first. When playback ends,
 * the callback runs and the player is released.
 */
package ns.com.chick.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.Toast;

public class SoundPlayer {

    private MediaPlayer mediaPlayer;
    private String fileName;
    private boolean isRaw;
    private CompletionCallback completionListener;
    private Context context;

    public SoundPlayer(Context context){
        this.context = context;
    }

    public static SoundPlayer create(Context context){
        return new SoundPlayer(context);
    }

    private void onPlaybackComplete(MediaPlayer mp) {
        if(completionListener != null) completionListener.onComplete();
        mp.release();
    }

    public SoundPlayer prepare(){
        try {

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(mp -> onPlaybackComplete(mp));

            AssetFileDescriptor descriptor;
            if(isRaw) {
                // Raw mode looks the name up under the raw resource type; asset mode opens
                // sounds/<name>.mp3 through a file descriptor.
                final int id = context.getResources().getIdentifier("raw/"+ fileName, null, context.getPackageName());
                descriptor = context.getResources().openRawResourceFd(id);
            }else{
                descriptor = context.getAssets().openFd("sounds/" + fileName + ".mp3");
            }

            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getDeclaredLength());
            mediaPlayer.prepare();
            descriptor.close();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context, "Couldn't load the music, please check your data folder.", Toast.LENGTH_SHORT).show();
        }
        return this;
    }

    public SoundPlayer play(){
        // Does nothing if prepare was never called.
        if(mediaPlayer != null)
            mediaPlayer.start();
        return this;
    }

    public SoundPlayer useRawResource(){
        isRaw = true;
        return this;
    }

    public SoundPlayer setOnCompleteListener(CompletionCallback callback){
        completionListener = callback;
        return this;
    }

    public SoundPlayer setFileName(String fileName){
        this.fileName = fileName;
        return this;
    }

    public void release(){
        if(mediaPlayer != null)
            mediaPlayer.release();
    }
}
