/*
 * Groups constant strings: keys for values stored through PreferenceHelper, such as
 * BackMusicEnabled, and identifiers for in-app purchase products. The product identifiers are
 * built from AppUtils.getPackageName2 when the class is first initialized and then stay fixed.
 */
package ns.com.chick.model;

import ns.com.chick.helper.AppUtils;

public class AppSettingsData {


    /**
     * Each constant's value is the key actually written to storage, so changing a value makes
     * earlier stored data unreachable under the new key.
     */
    public static final String Settings_AdActive = "Settings_AdActive";
    public static final String Settings_Language = "Settings_Language";
    public static final String Settings_ShowFeedBackDecision = "Settings_ShowFeedBackDecision";
    public static final String Settings_ShowFeedBackCount = "Settings_ShowFeedBackCount";
    public static final String Settings_CategoryLock = "Settings_CategoryLock";
    public static final String BackMusicEnabled = "BackMusicEnabled";
    public static final String ListenGameLockEnabled = "ListenGameLockEnabled";
    public static final String SameGameLockEnabled = "SameGameLockEnabled";
    public static final String MatchingGameLockEnabled = "MatchingGameLockEnabled";
    public static final String LookGameLockEnabled = "LookGameLockEnabled";
    public static final String WriteGameLockEnabled = "WriteGameLockEnabled";
    public static final String MemoryGameLockEnabled = "MemoryGameLockEnabled";
    public static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    //IN-APP PURCHASE PRODUCT IDS


    public static final String appPurchase_removeadsIdentifier = "remove_ads";
    /**
     * Built by appending a suffix to the package name; for a package name a.b this gives
     * a.b.colors_animals. Because the field is static final, getPackageName2 is read once, at
     * class initialization.
     */
    public static final String appPurchase_colors_animals_Identifier = AppUtils.getPackageName2() + ".colors_animals";
    public static final String appPurchase_fruits_food_school_home_Identifier = AppUtils.getPackageName2() + ".fruits_food_school_home";
    public static final String appPurchase_body_jobs_shapes_vehicles_Identifier = AppUtils.getPackageName2() + ".body_jobs_shapes_vehicles";
    public static final String appPurchase_season_actions_repair_country_Identifier = AppUtils.getPackageName2() + ".season_actions_repair_country";
    public static final String appPurchase_premiumIdentifier = AppUtils.getPackageName2() + ".premium";

    public static final String ChildLockKid = "ChildLockKid";
    /**
     * The stored key is ShowAdsCount, without the Settings_ prefix that the constant's name
     * carries.
     */
    public static final String Settings_ShowAdsCount = "ShowAdsCount";
    public static final String Settings_MixEnabled = "Settings_MixEnabled";

    /**
     * A file name without an extension, used as given.
     */
    public static final String AlphabetSongFile = "alphabet_song";

}
