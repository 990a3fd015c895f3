/*
 * Aliases 28 string ids from R, each field named exactly as its resource, so a renamed string must
 * be renamed here too or this class fails to compile.
 */
package res;

import ns.com.chick.R;

public final class StringRes {
    public static final int child_lock_exit = R.string.child_lock_exit;
    public static final int child_lock_remove_ad = R.string.child_lock_remove_ad;
    public static final int child_lock_settings = R.string.child_lock_settings;
    /**
     * interstitialAdUnitId is a string resource, so its value lives in the resource files, not in
     * code.
     */
    public static final int interstitialAdUnitId = R.string.interstitialAdUnitId;
    /**
     * Twelve language ids follow, Arabic to Turkish in alphabetical order.
     */
    public static final int languageArabic = R.string.languageArabic;
    public static final int languageChinese = R.string.languageChinese;
    public static final int languageEnglish = R.string.languageEnglish;
    public static final int languageFrench = R.string.languageFrench;
    public static final int languageGerman = R.string.languageGerman;
    public static final int languageItalian = R.string.languageItalian;
    public static final int languageJapanese = R.string.languageJapanese;
    public static final int languageKorean = R.string.languageKorean;
    public static final int languagePortuguese = R.string.languagePortuguese;
    public static final int languageRussian = R.string.languageRussian;
    public static final int languageSpanish = R.string.languageSpanish;
    public static final int languageTurkish = R.string.languageTurkish;
    /**
     * Seven menu_ ids follow, from find_same to write.
     */
    public static final int menu_find_same = R.string.menu_find_same;
    public static final int menu_learn = R.string.menu_learn;
    public static final int menu_listen = R.string.menu_listen;
    public static final int menu_look = R.string.menu_look;
    public static final int menu_match = R.string.menu_match;
    public static final int menu_memory = R.string.menu_memory;
    public static final int menu_write = R.string.menu_write;
    /**
     * The four rate ids; rateTitle is the text AdsTest expects as the rating dialog's title.
     */
    public static final int rateLater = R.string.rateLater;
    public static final int rateMessage = R.string.rateMessage;
    public static final int ratePositive = R.string.ratePositive;
    public static final int rateTitle = R.string.rateTitle;
    public static final int unlock_message = R.string.unlock_message;
}
