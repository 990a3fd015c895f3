package ns.com.chick;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import res.IdRes;
import res.LayoutRes;

/**
 * Shared base of the game screens: reads the category and mix extras and shows one round fragment
 * at a time in the game container.
 */
public abstract class GameActivity extends BaseActivity {
    public boolean flag;
    public boolean mixEnabled;
    String selectedMenu;

    @Override
    public boolean shouldPlayBackgroundMusic() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedMenu = getIntent().getStringExtra("SelectedMenu");
        mixEnabled = getIntent().getBooleanExtra("mixEnabled", false);
        if (savedInstanceState == null) startFirstRound();
    }

    protected abstract void startFirstRound();

    void showRound(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(IdRes.game_container, fragment, "ROUND");
        transaction.commit();
    }
}
