/*
 * Static helpers shared by the app: preference-backed flags for ads, the child lock and the
 * category lock, praise and error models loaded once and picked at random, locale switching, a
 * progress HUD factory, and two dialogs. The choice dialog runs its action only after the user
 * answers a simple addition question. updateCategoryLock ties the category lock to connectivity
 * and the ad flag. applyDefaultLanguage stores the device language before applyLanguage reads it
 * back.
 */
package ns.com.chick.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import util.GameGenerator;

import ns.com.chick.Application;
import ns.com.chick.BaseActivity;
import ns.com.chick.RemoveAdActivity;
import ns.com.chick.model.LanguageModel;
import ns.com.chick.model.SuccessModel;
import ns.com.chick.model.WrongModel;

import res.AnimRes;
import res.IdRes;
import res.LayoutRes;

public abstract class AppUtils {

    /**
     * Caches of models loaded from assets on first use; the random pickers assign the same cached
     * list back to these fields.
     */
    public static ArrayList successList;
    public static ArrayList wrongList;

    /**
     * Defaults to true when the preference has never been written.
     */
    public static Boolean isChildLockEnabled() {
        return PreferenceHelper.getBoolean2(Application.getAppContext(), "ChildLockKid", true);
    }

    public static SuccessModel randomSuccess() {
        successList = AppUtils.getSuccessList();
        // The index comes from GameGenerator.randomInt, given the last valid position in the list.
        int index = GameGenerator.randomInt(successList.size() - 1);
        return (SuccessModel) successList.get(index);
    }

    public static WrongModel randomWrong() {
        wrongList = AppUtils.getWrongList();
        int index = GameGenerator.randomInt(wrongList.size() - 1);
        return (WrongModel) wrongList.get(index);
    }

    public static ArrayList getSuccessList() {
        if (successList == null) {
            successList = FileHelper.loadSuccessModels();
        }
        return successList;
    }

    public static ArrayList getWrongList() {
        if (wrongList == null) {
            wrongList = FileHelper.loadWrongModels();
        }
        return wrongList;
    }

    /**
     * Checks whether sounds/<name>.mp3 exists among the assets by opening and closing it; any
     * IOException, such as a missing file, gives false.
     */
    public static Boolean hasSound(Context context, String name) {
        AssetManager am = context.getAssets();
        try {
            am.open("sounds/" + name + ".mp3").close();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public static void applyDefaultLanguage() {
        // For example, a device set to German gives "de"; if the lookup for that code returns
        // null, the default language is stored instead, and it is applied at once.
        String defaultLangCode = Locale.getDefault().getLanguage();
        LanguageModel defaultLanguage = LanguageModel.GetLanguageByCode(defaultLangCode);
        if (defaultLanguage == null) {
            defaultLanguage = LanguageModel.GetDefaultLanguage();
        }
        PreferenceHelper.putString2(Application.getAppContext(), "Settings_Language", defaultLanguage.Code);
        applyLanguage();
    }

    public static void updateCategoryLock() {
        boolean isLocked = true;
        // Only being offline can lock: the lock applies when offline with ads still active. When
        // online the category is unlocked whatever the ad flag, and offline with ads disabled it
        // is unlocked too.
        if (ConnectivityUtils.isConnected(Application.getAppContext())) isLocked = false;
        if (isLocked && isAdActive()) {
            lockCategory();
        } else {
            unlockCategory();
        }
    }

    /**
     * Puts "a + b = " in the label and one correct sum plus two distractors on the answer buttons,
     * clears any selection, and returns which button (1, 2 or 3) holds the sum.
     */
    private static int setupAdditionQuestion(TextView lblQuestion, TextView btn1, TextView btn2, TextView btn3) {

        int numberA = GameGenerator.randomInRange(1, 10);
        int numberB = GameGenerator.randomInRange(1, 10);
        btn1.setSelected(false);
        btn2.setSelected(false);
        btn3.setSelected(false);
        lblQuestion.setText(numberA + " + " + numberB + " = ");
        int answerIndex = GameGenerator.randomInRange(1, 3);

        int correctAnswer = (numberA + numberB);

        // Both distractors are drawn separately, each with the correct sum passed as the value to
        // exclude.
        int wrongAnswer1 = GameGenerator.randomInRangeExcept(1, 20, correctAnswer);
        int wrongAnswer2 = GameGenerator.randomInRangeExcept(1, 20, correctAnswer);

        // Example: for 3 + 4 with answerIndex 2, btn2 shows 7, btn1 shows the first distractor and
        // btn3, set below, shows the second.
        if (answerIndex == 1) {
            btn1.setText(String.valueOf(correctAnswer)); //doğru cevap
            btn2.setText(String.valueOf(wrongAnswer1));
        } else if (answerIndex == 2) {
            btn2.setText(String.valueOf(correctAnswer));
            btn1.setText(String.valueOf(wrongAnswer1));
        } else {
            btn3.setText(String.valueOf(correctAnswer));
            btn1.setText(String.valueOf(wrongAnswer1));
            btn2.setText(String.valueOf(wrongAnswer2));
        }
        if(answerIndex == 1 || answerIndex == 2){
            btn3.setText(String.valueOf(wrongAnswer2));
        }

        return answerIndex;

    }

    /**
     * Shows a yes/no dialog; Yes runs the callback and then dismisses, No only dismisses.
     */
    public static void showConfirmDialog(final Context ctx, final BaseActivity.ActionCallback callback){
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View dialogView = inflater.inflate(LayoutRes.dialog_confirm, null);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(ctx)
                .create();

        LinearLayout btnYes = dialogView.findViewById(IdRes.btn_yes);
        LinearLayout btnNo = dialogView.findViewById(IdRes.btn_no);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAction();
                dialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * Works like showConfirmDialog, but Yes runs the callback only when the picked answer button
     * matches the generated sum.
     */
    public static void showChoiceDialog(final Context ctx, String title, final BaseActivity.ActionCallback callback){
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View dialogView = inflater.inflate(LayoutRes.dialog_question, null);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(ctx)
                .create();

        TextView header = dialogView.findViewById(IdRes.txt_title);
        header.setText(title);

        LinearLayout btnYes = dialogView.findViewById(IdRes.btn_yes);
        LinearLayout btnNo = dialogView.findViewById(IdRes.btn_no);


        final TextView lblQuestion = dialogView.findViewById(IdRes.txt_question);
        final TextView btn1 = dialogView.findViewById(IdRes.btn_answer1);
        final TextView btn2 = dialogView.findViewById(IdRes.btn_answer2);
        final TextView btn3 = dialogView.findViewById(IdRes.btn_answer3);

        // Single-element arrays let the listeners below read and replace these values, because
        // captured locals must be final.
        final int[] correctIndex = {setupAdditionQuestion(lblQuestion,btn1,btn2,btn3)};
        // 0 marks that no answer has been picked yet.
        final int[] selectedIndex = {0};

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each answer listener selects its own button, deselects the other two and records
                // its number from 1 to 3.
                v.setSelected(true);
                btn2.setSelected(false);
                btn3.setSelected(false);
                selectedIndex[0] = 1;
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(true);
                btn1.setSelected(false);
                btn3.setSelected(false);
                selectedIndex[0] = 2;
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(true);
                btn1.setSelected(false);
                btn2.setSelected(false);
                selectedIndex[0] = 3;
            }
        });


        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A wrong pick, or no pick, keeps the dialog open and loads a new question instead
                // of dismissing.
                if(correctIndex[0] == selectedIndex[0]) {
                    callback.onAction();
                    dialog.dismiss();
                }else{
                    // The new question deselects the buttons and forgets the old pick.
                    correctIndex[0] = setupAdditionQuestion(lblQuestion, btn1, btn2, btn3);
                    selectedIndex[0] = 0;
                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(dialogView);
        dialog.show();
    }


    public static void showToast(String text) {
        Toast toast = Toast.makeText(Application.getAppContext(), text, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Writes false under the key isAdActive reads, so updateCategoryLock then unlocks the category
     * even when offline.
     */
    public static void disableAds() {
        PreferenceHelper.putBoolean2(Application.getAppContext(), "Settings_AdActive", false);
    }

    public static KProgressHUD createProgressHud(Activity context) {
        return createProgressHud(context, "", "");
    }

    /**
     * title and message must not be null; an empty string leaves that label out. The HUD spins
     * with no end, cannot be cancelled by the user and dims the background by half.
     */
    public static KProgressHUD createProgressHud(Activity context, String title, String message) {
        KProgressHUD progressHUD = KProgressHUD.create(context);

        progressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        if (!title.equals("")) progressHUD.setLabel(title);
        if (!message.equals("")) progressHUD.setDetailsLabel(message);
        return progressHUD;
    }

    public static String getPackageName2() {
        Context context = Application.getAppContext();
        return context.getPackageName();
    }

    /**
     * Ads count as active until disableAds writes false.
     */
    public static boolean isAdActive() {
        return PreferenceHelper.getBoolean2(Application.getAppContext(), "Settings_AdActive", true);
    }

    /**
     * The category starts out locked while the preference is unset.
     */
    public static boolean isCategoryLocked() {
        return PreferenceHelper.getBoolean2(Application.getAppContext(), "Settings_CategoryLock", true);
    }

    public static void lockCategory() {
        PreferenceHelper.putBoolean2(Application.getAppContext(), "Settings_CategoryLock", true);
    }

    public static void openRemoveAd(Activity context) {
        Intent intent = new Intent(context, RemoveAdActivity.class);
        // Starts the screen in a new task that can exist alongside other tasks, then applies the
        // custom enter and exit animations.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        context.startActivity(intent);
        context.overridePendingTransition(AnimRes.activity_enter, AnimRes.activity_exit);
    }

    public static void applyLanguage() {
        // Falls back to "tr" when no language is stored; applyDefaultLanguage writes this key.
        String language = PreferenceHelper.getString2(Application.getAppContext(), "Settings_Language", "tr");
        Locale locale = new Locale(language);
        Resources res = Application.getAppContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Updates the app context's Resources in place, so lookups made through it afterwards use
        // the new locale.
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    public static void unlockCategory() {
        PreferenceHelper.putBoolean2(Application.getAppContext(), "Settings_CategoryLock", false);
    }
}
