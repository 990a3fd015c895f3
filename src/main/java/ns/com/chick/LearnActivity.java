/*
 * Shows one category's words in a fragment container, and each tap on the toggle button swaps
 * between a grid fragment and a learn fragment. The category comes from the starting intent's
 * SelectedMenu extra and is passed to both fragments' factories. The imageState field holds the
 * argument for the next updateToggle call, so onCreate and every tap go through the same method. A
 * pulsing song button opens the song screen, and it is offered only for the alphabet menu when an
 * alphabet_song sound exists.
 */
package ns.com.chick;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import app.game.fragments.LearnFragment;
import app.game.fragments.WordGridFragment;

import ns.com.chick.helper.AppUtils;

import res.AnimRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

public class LearnActivity extends BaseActivity {
    int imageState=0;
    ImageView toggleButton;
    public ImageView songButton;
    String selectedMenu="";


    @Override
    public boolean shouldPlayBackgroundMusic(){
        return false;
    }

    private void onToggleClick(View v){
        updateToggle(imageState);
    }

    // Switches between the two fragments and remembers which one comes next
    private void updateToggle(int imageState){
        // The field gets the opposite of the argument, while the branch below reads the argument.
        // onCreate passes 1, which shows the grid and stores 0. The first tap passes 0, which
        // shows the learn fragment and stores 1.
        this.imageState=(imageState==1? 0 : 1);
        if (imageState==1){
            this.toggleButton.setImageResource(DrawableRes.toggle_grid);
            // Posting defers the fragment transaction until the current message, such as onCreate,
            // has finished running.
            new Handler().post(() -> showFirstFragment());
        }else{
            this.toggleButton.setImageResource(DrawableRes.toggle_learn);
            new Handler().post(() -> showSecondFragment());
        }
    }

    private void showFirstFragment(){
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        WordGridFragment fragment = WordGridFragment.newInstance(selectedMenu);
        // Both show methods replace under the same tag, so the container holds one fragment at a
        // time.
        fragTransaction.replace(IdRes.fragment_container,fragment,"HELLO");
        fragTransaction.commit();
    }

    private void showSecondFragment(){
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        LearnFragment fragment = LearnFragment.newInstance(selectedMenu);
        fragTransaction.replace(IdRes.fragment_container,fragment,"HELLO");
        fragTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_learn;
    }

    @Override
    public String getScreenEventName() {
        return "Öğrenme";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        selectedMenu=this.getIntent().getStringExtra("SelectedMenu");

        this.toggleButton = findViewById(IdRes.toggle_button);
        this.toggleButton.setOnClickListener((View v) -> LearnActivity.this.onToggleClick(v));
        this.songButton = findViewById(IdRes.song_button);
        // The song button is wired only in this branch; otherwise it is removed from the layout.
        if (selectedMenu.equals("alphabet") && AppUtils.hasSound(this,"alphabet_song")){
            Animation animation = AnimationUtils.loadAnimation(this, AnimRes.pulse);
            this.songButton.startAnimation(animation);
            this.songButton.setOnClickListener((View v) -> LearnActivity.this.openSongAlphabet(v));
        }else{
            this.songButton.setVisibility(View.GONE);
        }
        updateToggle(1);
    }

    private void openSongAlphabet(View v){
        Intent newIntent=new Intent(this,SongAlphabetActivity.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newIntent);
        overridePendingTransition(AnimRes.open_enter, AnimRes.open_exit);
    }

}
