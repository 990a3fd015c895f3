/*
 * Lists the twelve supported languages and looks entries up by code. GetLanguages rebuilds the
 * list on every call, reading each display title from string resources through the application
 * context. The two lookups depend on it, so each lookup rebuilds the list too.
 */
package ns.com.chick.model;

import android.content.res.Resources;

import java.util.ArrayList;

import ns.com.chick.Application;

import res.StringRes;

public class LanguageModel {

    /**
     * Replaced by every GetLanguages call, so it holds only the most recent build.
     */
    static ArrayList<LanguageModel> LanguageArray = new ArrayList<>();
    public int Id;
    public String Code;
    public String ImagePath;
    public String Title;


    public LanguageModel(int id, String code, String imagePath, String title) {

        this.Id = id;
        this.Code = code;
        this.ImagePath = imagePath;
        this.Title = title;
    }

    /**
     * Returns the tr entry. Because tr is also index 0, the fallback yields the same entry unless
     * the list changes.
     */
    public static LanguageModel GetDefaultLanguage() {

        for (LanguageModel lang : GetLanguages()) {
            if (lang.Code.equals("tr"))
                return lang;
        }

        return GetLanguages().get(0);
    }

    /**
     * Comparison is exact and case-sensitive, so EN or an unknown code returns null; a null code
     * also returns null, because equals is called on the stored code.
     */
    public static LanguageModel GetLanguageByCode(String code) {

        for (LanguageModel lang : GetLanguages()) {
            if (lang.Code.equals(code))
                return lang;
        }

        return null;
    }

    /**
     * Id equals list position, from 0 for tr to 11 for zh. The titles follow the current resource
     * configuration at the moment of the call.
     */
    public static ArrayList<LanguageModel> GetLanguages() {
        LanguageArray = new ArrayList<>();
        Resources res = Application.getAppContext().getResources();

        LanguageArray.add(new LanguageModel(0, "tr", "turkey_country", res.getString(StringRes.languageTurkish)));
        LanguageArray.add(new LanguageModel(1, "en", "england", res.getString(StringRes.languageEnglish)));
        LanguageArray.add(new LanguageModel(2, "de", "germany", res.getString(StringRes.languageGerman)));
        LanguageArray.add(new LanguageModel(3, "it", "italy", res.getString(StringRes.languageItalian)));
        LanguageArray.add(new LanguageModel(4, "es", "spain", res.getString(StringRes.languageSpanish)));
        LanguageArray.add(new LanguageModel(5, "fr", "france", res.getString(StringRes.languageFrench)));
        LanguageArray.add(new LanguageModel(6, "pt", "portugal", res.getString(StringRes.languagePortuguese)));
        LanguageArray.add(new LanguageModel(7, "ru", "russia", res.getString(StringRes.languageRussian)));
        LanguageArray.add(new LanguageModel(8, "ar", "arabia", res.getString(StringRes.languageArabic)));
        LanguageArray.add(new LanguageModel(9, "ja", "japan", res.getString(StringRes.languageJapanese)));
        LanguageArray.add(new LanguageModel(10, "ko", "korea", res.getString(StringRes.languageKorean)));
        LanguageArray.add(new LanguageModel(11, "zh", "china", res.getString(StringRes.languageChinese)));

        return LanguageArray;


    }
}
