/*
 * Dialog pinned to the bottom of the screen that lists, for one word category, the screens a child
 * can open: learning, plus each game whose preference is on. The category tag is read from the
 * arguments in onCreateView, before onViewCreated builds the menu from it. A mix switch, seeded
 * from the Settings_MixEnabled preference, sets the mixEnabled extra that each menu intent carries
 * when it is tapped. For a locked category the game items show a lock icon and send taps to the
 * unlock flow instead.
 */
package app.game.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import ns.com.chick.Application;
import ns.com.chick.BaseActivity;
import ns.com.chick.GameFindSameActivity;
import ns.com.chick.GameListenActivity;
import ns.com.chick.GameLookActivity;
import ns.com.chick.GameMatchActivity;
import ns.com.chick.GameMemoryActivity;
import ns.com.chick.GameWriteActivity;
import ns.com.chick.LearnActivity;
import ns.com.chick.helper.AppUtils;
import ns.com.chick.helper.PreferenceHelper;
import ns.com.chick.model.WordCategory;

import res.AnimRes;
import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;
import res.StyleRes;

public class GameMenuDialog extends DialogFragment {
    /**
     * A one-element array so the anonymous listeners can write the switch state. Menu items read
     * it at tap time, so the switch position then is what each intent carries.
     */
    final Boolean[] mixEnabled = {false};
    /**
     * Category tag from the arguments, set in onCreateView and used to choose icons, items and
     * intent extras.
     */
    private String tag;
    private boolean flag = false;

    public static GameMenuDialog newInstance(String tag) {
        GameMenuDialog frag = new GameMenuDialog();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inflates one row without a parent, sets its icon and title, and prepares the intent once. A
     * locked row shows ic_locked in place of its icon and calls requestUnlock when tapped, without
     * starting the intent.
     */
    private View createMenuItem(final int icon, int text, final boolean locked, final Intent intent) {
        final View view = getLayoutInflater().inflate(LayoutRes.game_menu_item, null);
        ((ImageView) view.findViewById(IdRes.menu_item_icon)).setImageResource(locked ? DrawableRes.ic_locked : icon);
        ((TextView) view.findViewById(IdRes.menu_item_title)).setText(text);
        // Runs from onViewCreated, after onCreateView has set tag, so this extra holds the
        // category.
        intent.putExtra("SelectedMenu", this.tag);
        // If the target activity is already in the task, the activities above it are finished
        // rather than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(locked){
                    requestUnlock();
                }
                else{
                    // Added at tap time, so the same intent picks up any change made to the switch
                    // after the menu was built.
                    intent.putExtra("mixEnabled", mixEnabled[0]);
                    startActivity(intent);
                    // Replaces the default transition with the menu enter and exit animations for
                    // this start.
                    getActivity().overridePendingTransition(AnimRes.menu_enter, AnimRes.menu_exit);
                }
            }
        });

        return view;
    }

    /**
     * Either path ends in AppUtils.openRemoveAd. AppUtils.isChildLockEnabled only decides whether a
     * confirmation comes first.
     */
    private void requestUnlock(){
        // Decides only whether the unlock message and a choice come before openRemoveAd; in the
        // confirmed case openRemoveAd runs from onAction.
        if(AppUtils.isChildLockEnabled()) {
            AppUtils.showChoiceDialog(getActivity(), getString(StringRes.unlock_message), new BaseActivity.ActionCallback() {
                @Override
                public void onAction() {
                    AppUtils.openRemoveAd(getActivity());
                }
            });
        }
        else {
            AppUtils.openRemoveAd(getActivity());
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView title = view.findViewById(IdRes.mix_title);

        // Read each time the view is created, so the switch reflects the stored setting, falling
        // back to false when none is saved.
        mixEnabled[0] = PreferenceHelper.getBoolean2(Application.getAppContext(), "Settings_MixEnabled", false);
        // One lock state for the category applies to every game item; the learn item is always
        // created unlocked.
        final boolean fLocked = WordCategory.IsLockedCategory(tag);

        SwitchCompat s = view.findViewById(IdRes.mix_switch);
        // setChecked fires this listener only when it changes the switch state, so the title color
        // is set here at startup only if the stored value differs from the switch's initial state.
        s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mixEnabled[0] = isChecked;
                if(isChecked){
                    title.setTextColor(getResources().getColor(ColorRes.mix_on));
                }
                else {
                    title.setTextColor(getResources().getColor(ColorRes.mix_off));
                }
            }
        });
        s.setChecked(mixEnabled[0]);

        final WordCategory category = WordCategory.getWordCategoryByTag(tag);
        Log.d("selectedTag", this.tag);

        // The category image is found by the name "menu_" plus the category tag; an unknown name
        // gives id 0.
        int imageId = getResources().getIdentifier("menu_" + category.Tag, "drawable", Application.getAppContext().getPackageName());
        ((ImageView) view.findViewById(IdRes.category_image)).setImageResource(imageId);

        LinearLayout col = view.findViewById(IdRes.menu_container);

        col.addView(createMenuItem(DrawableRes.ic_learn, StringRes.menu_learn, false,
                new Intent(Application.getAppContext(), LearnActivity.class)));

        // Each game item is added only when its preference is true, defaulting to true when unset.
        if(PreferenceHelper.getBoolean2(Application.getAppContext(), "ListenGameLockEnabled", true)) {
            col.addView(createMenuItem(DrawableRes.ic_listen, StringRes.menu_listen, fLocked,
                    new Intent(Application.getAppContext(), GameListenActivity.class)));
        }

        if(PreferenceHelper.getBoolean2(Application.getAppContext(), "LookGameLockEnabled", true))
        {
            // The look, matching and write games are left out for the alphabet category.
            if(!this.tag.equals("alphabet")) {
                col.addView(createMenuItem(DrawableRes.ic_look, StringRes.menu_look, fLocked,
                        new Intent(Application.getAppContext(), GameLookActivity.class)));
            }
        }
        if(PreferenceHelper.getBoolean2(Application.getAppContext(), "MatchingGameLockEnabled", true))
        {
            if(!this.tag.equals("alphabet")) {
                col.addView(createMenuItem(DrawableRes.ic_match, StringRes.menu_match, fLocked,
                        new Intent(Application.getAppContext(), GameMatchActivity.class)));
            }
        }
        if(PreferenceHelper.getBoolean2(Application.getAppContext(), "SameGameLockEnabled", true)) {
            col.addView(createMenuItem(DrawableRes.ic_find_same, StringRes.menu_find_same, fLocked,
                    new Intent(Application.getAppContext(), GameFindSameActivity.class)));
        }
        if(PreferenceHelper.getBoolean2(Application.getAppContext(), "MemoryGameLockEnabled", true)){
            col.addView(createMenuItem(DrawableRes.ic_memory, StringRes.menu_memory, fLocked,
                    new Intent(Application.getAppContext(), GameMemoryActivity.class)));
        }
        if(PreferenceHelper.getBoolean2(Application.getAppContext(), "WriteGameLockEnabled", true))
        {
            if(!this.tag.equals("alphabet")) {
                col.addView(createMenuItem(DrawableRes.ic_write, StringRes.menu_write, fLocked,
                        new Intent(Application.getAppContext(), GameWriteActivity.class)));
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);


        Rect displayRectangle = new Rect();

        // The host activity's visible display frame is the reference for the dialog height set
        // below.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        // anchor the dialog at the bottom, full width and 70% of the visible height
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // A transparent window background removes the default dialog frame, so only the layout's
        // own drawables show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ViewGroup.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) (displayRectangle.height() * 0.7);
        ((WindowManager.LayoutParams) params).softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        dialog.getWindow().setAttributes((WindowManager.LayoutParams) params);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because onCreate runs before onCreateDialog, where the style is applied to the
        // new dialog.
        setStyle(STYLE_NORMAL, StyleRes.menu_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here because onViewCreated and createMenuItem both need tag once the view exists.
        this.tag = getArguments().getString("tag");
        return inflater.inflate(LayoutRes.game_menu_dialog, container);
    }



}
