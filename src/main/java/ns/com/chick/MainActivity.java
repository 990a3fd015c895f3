/*
 * Home screen that lists word categories in a grid and hands the tapped category's Tag to
 * showGameMenu from BaseActivity. Leaving the app, removing ads and opening settings follow one
 * pattern. When the child lock is on, a choice dialog with a lock-specific message must be
 * accepted before the action runs. Otherwise the action runs directly, or after a plain confirm
 * dialog for exiting. Exiting finishes the activity and then ends the process with System.exit(0).
 */
package ns.com.chick;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import app.ui.CategoryAdapter;

import ns.com.chick.helper.AppUtils;
import ns.com.chick.model.WordCategory;

import res.AnimRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

public class MainActivity extends BaseActivity {


    /**
     * Raw list filled from WordCategory.getWordCategoryList. The click handler casts each element
     * back to WordCategory, so only that type may be stored here.
     */
    ArrayList categories;
    CategoryAdapter categoryAdapter;

    @Override
    public boolean shouldPlayBackgroundMusic() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_main;
    }

    @Override
    public String getScreenEventName() {
        return "Ana Sayfa";
    }



    @Override
    public void onBackPressed() {
        if (AppUtils.isChildLockEnabled()){
            AppUtils.showChoiceDialog(this, MainActivity.this.getString(StringRes.child_lock_exit), () -> {
                MainActivity.this.finish();
                // System.exit after finish ends the whole process, not just this screen.
                System.exit(0);
            });
        }else{
            AppUtils.showConfirmDialog(this, () -> {
                MainActivity.this.finish();
                System.exit(0);
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.this.categories = WordCategory.getWordCategoryList();
        GridView gridview = findViewById(IdRes.category_grid);
        this.categoryAdapter = new CategoryAdapter(this.categories, this, LayoutRes.item_category);
        gridview.setAdapter(categoryAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // position indexes the same list that was handed to the adapter, so the grid's
                // order and the list's order must match.
                MainActivity.this.openCategory(((WordCategory)MainActivity.this.categories.get(position)).Tag);
            }
        });
    }
    /**
     * Public with a single View parameter, which is the signature a layout's android:onClick
     * attribute requires.
     */
    public void RemoveAd_Click(View view){
        if (AppUtils.isChildLockEnabled()){
            AppUtils.showChoiceDialog(this, MainActivity.this.getString(StringRes.child_lock_remove_ad), () -> AppUtils.openRemoveAd(MainActivity.this));
        }else{
            AppUtils.openRemoveAd(this);
        }
    }

    public void Settings_Click(View view){
        if (AppUtils.isChildLockEnabled()){
            AppUtils.showChoiceDialog(this, MainActivity.this.getString(StringRes.child_lock_settings), () -> MainActivity.this.openSettings());
        }else{
            this.openSettings();
        }
    }


    public void openCategory(String categoryTag){
        this.showGameMenu(categoryTag);
    }


    public void openSettings(){
        Intent newIntent=new Intent(this,SettingsActivity.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newIntent);
        overridePendingTransition(AnimRes.settings_open_enter, AnimRes.settings_open_exit);
    }


	
	@Override
	public void onResume(){
		Log.d("TAG", "main onResume");
        super.onResume();
	}
	

	
}
