/*
 * Settings screen that writes each control's value straight into preferences through
 * PreferenceHelper. Eight switches (child lock, background music and six game locks) each map to
 * one boolean key that reads true when unset. Each switch is filled from its key before its
 * listener is attached, so the initial setChecked writes nothing. The language spinner only
 * records the chosen LanguageModel. Nothing is saved until the save button stores its Code,
 * applies it and restarts the task at MainActivity.
 */
package ns.com.chick;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.LanguageAdapter;

import ns.com.chick.helper.AppUtils;
import ns.com.chick.helper.MusicPlayerHelper;
import ns.com.chick.helper.PreferenceHelper;
import ns.com.chick.model.LanguageModel;

import res.AnimRes;
import res.IdRes;
import res.LayoutRes;

public class SettingsActivity extends BaseActivity {
    /**
     * Set only by the spinner's selection listener. saveLanguage reads its Code, so a selection
     * must have fired before save is pressed.
     */
    LanguageModel selectedLanguage;
    Spinner languageSpinner;

    private void setMatchingGameLock(CompoundButton buttonView,boolean isChecked){
        // Each game-lock setter writes its own key and nothing else, and the key names must match
        // those read in onCreate.
        PreferenceHelper.putBoolean2(this,"MatchingGameLockEnabled",isChecked);
    }

    private void saveLanguage(View view){
        // The order is write, apply, restart, so MainActivity is rebuilt only after the new code
        // is stored.
        PreferenceHelper.putString2(this,"Settings_Language",selectedLanguage.Code);
        AppUtils.applyLanguage();
        openMainActivity();
    }

    private void openMainActivity(){
        Intent newIntent=new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK discards every activity in the task, so no screen built with
        // the old language stays on the back stack. finish ends this one as well.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(newIntent);
        finish();
    }

    private void setChildLock(CompoundButton buttonView,boolean isChecked){
        PreferenceHelper.putBoolean2(this,"ChildLockKid",isChecked);
    }

    private void setBackgroundMusic(CompoundButton buttonView,boolean isChecked){
        // The key is written first, then playback is started or stopped to match the new value.
        PreferenceHelper.putBoolean2(this,"BackMusicEnabled",isChecked);
        if (isChecked){
            MusicPlayerHelper.playBackMusicIfEnabled();
        }else{
            MusicPlayerHelper.stop();
        }
    }

    private void setLookGameLock(CompoundButton buttonView,boolean isChecked){
        PreferenceHelper.putBoolean2(this,"LookGameLockEnabled",isChecked);
    }
    private void setListenGameLock(CompoundButton buttonView,boolean isChecked){
        PreferenceHelper.putBoolean2(this,"ListenGameLockEnabled",isChecked);
    }
    private void setSameGameLock(CompoundButton buttonView,boolean isChecked){
        PreferenceHelper.putBoolean2(this,"SameGameLockEnabled",isChecked);
    }

    private void setMemoryGameLock(CompoundButton buttonView,boolean isChecked){
        PreferenceHelper.putBoolean2(this,"MemoryGameLockEnabled",isChecked);
    }

    private void setWriteGameLock(CompoundButton buttonView,boolean isChecked){
        PreferenceHelper.putBoolean2(this,"WriteGameLockEnabled",isChecked);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_settings;
    }

    @Override
    public boolean shouldPlayBackgroundMusic(){
        return true;
    }

    @Override
    public String getScreenEventName() {
        return "Ayarlar";
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(AnimRes.settings_close_enter, AnimRes.settings_close_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        this.languageSpinner=findViewById(IdRes.language_spinner);
        // Attached before setSelection below, so the programmatic selection also goes through this
        // listener and sets selectedLanguage.
        this.languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes a fresh GetLanguages() list, which must keep the same order as
                // the list given to the adapter.
                selectedLanguage = LanguageModel.GetLanguages().get(position);
                Log.d("selectedLanguage",selectedLanguage.Code);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        LanguageAdapter adapter  = new LanguageAdapter(getApplicationContext(), LanguageModel.GetLanguages());
        languageSpinner.setAdapter(adapter);

        String selectedLanguageCode= PreferenceHelper.getString2(this,"Settings_Language","tr");
        // The language's Id is used as a spinner position, so Ids must equal list indexes; for
        // example, a language at index 2 must have Id 2. With no saved code, tr is looked up.
        int position = LanguageModel.GetLanguageByCode(selectedLanguageCode).Id;
        languageSpinner.setSelection(position);

        SwitchCompat childLockSwitch=findViewById(IdRes.child_lock_switch);
        // Default true here and on every switch below, so with nothing stored all switches show as
        // on.
        childLockSwitch.setChecked(PreferenceHelper.getBoolean2(this,"ChildLockKid",true));
        childLockSwitch.setOnCheckedChangeListener((buttonView,isChecked)-> SettingsActivity.this.setChildLock(buttonView,isChecked));


        SwitchCompat musicSwitch=findViewById(IdRes.music_switch);
        musicSwitch.setChecked(PreferenceHelper.getBoolean2(this,"BackMusicEnabled",true));
        musicSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsActivity.this.setBackgroundMusic(buttonView, isChecked));


        SwitchCompat lookSwitch=findViewById(IdRes.look_switch);
        lookSwitch.setChecked(PreferenceHelper.getBoolean2(this,"LookGameLockEnabled",true));
        lookSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsActivity.this.setLookGameLock(buttonView, isChecked));


        SwitchCompat listenSwitch=findViewById(IdRes.listen_switch);
        listenSwitch.setChecked(PreferenceHelper.getBoolean2(this,"ListenGameLockEnabled",true));
        listenSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsActivity.this.setListenGameLock(buttonView, isChecked));


        SwitchCompat sameSwitch=findViewById(IdRes.same_switch);
        sameSwitch.setChecked(PreferenceHelper.getBoolean2(this,"SameGameLockEnabled",true));
        sameSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsActivity.this.setSameGameLock(buttonView, isChecked));

        SwitchCompat memorySwitch=findViewById(IdRes.memory_switch);
        memorySwitch.setChecked(PreferenceHelper.getBoolean2(this,"MemoryGameLockEnabled",true));
        memorySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsActivity.this.setMemoryGameLock(buttonView, isChecked));


        SwitchCompat writeSwitch=findViewById(IdRes.write_switch);
        writeSwitch.setChecked(PreferenceHelper.getBoolean2(this,"WriteGameLockEnabled",true));
        writeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsActivity.this.setWriteGameLock(buttonView, isChecked));




        SwitchCompat matchingSwitch=findViewById(IdRes.matching_switch);
        matchingSwitch.setChecked(PreferenceHelper.getBoolean2(this,"MatchingGameLockEnabled",true));
        matchingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsActivity.this.setMatchingGameLock(buttonView, isChecked));


        TextView saveLanguageButton=findViewById(IdRes.save_language_button);
        // Language changes take effect only through this button; moving the spinner alone stores
        // nothing.
        saveLanguageButton.setOnClickListener((View v) -> saveLanguage(v));
    }
	

	
}
