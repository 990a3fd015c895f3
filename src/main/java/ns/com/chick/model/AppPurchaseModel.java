/*
 * Builds the fixed catalogue of in-app purchase entries and the list of their product identifiers.
 * GetAppPurchase rebuilds six entries in a set order, and GetAppPurchaseProducts maps that list to
 * identifier strings in the same order.
 */
package ns.com.chick.model;

import java.util.ArrayList;

public class AppPurchaseModel {

    /**
     * Reassigned on each GetAppPurchase call, so a list obtained earlier is not updated by later
     * calls.
     */
    public static ArrayList<AppPurchaseModel> AppPurchaseArray = new ArrayList<>();
    public int Id;
    public String ProductIdentifier;
    public String Image;
    public String Title;
    /**
     * Kept as Integer flags holding 0 or 1 in the entries built below.
     */
    public Integer IsFree;
    public Integer IsSaled;

    public static ArrayList<AppPurchaseModel> GetAppPurchase() {
        AppPurchaseModel model;
        AppPurchaseArray = new ArrayList<>();

        // The first entry uses a literal product identifier and is the only one with IsFree and
        // IsSaled set to 1.
        model = new AppPurchaseModel();
        model.Id = 0;
        model.ProductIdentifier = "com.ns.chick.first";
        model.Image = "app_purchase_category_4";
        model.IsFree = 1;
        model.IsSaled = 1;
        model.Title = "purchase_category_1";


        // The remaining entries take identifiers derived from the package name and start with both
        // flags at 0.
        AppPurchaseModel model2 = new AppPurchaseModel();
        model2.Id = 0;
        model2.ProductIdentifier = AppSettingsData.appPurchase_colors_animals_Identifier;
        model2.Image = "app_purchase_category_4";
        model2.IsSaled = 0;
        model2.IsFree = 0;
        model2.Title = "purchase_category_5";

        AppPurchaseModel model3 = new AppPurchaseModel();
        model3.Id = 0;
        model3.ProductIdentifier = AppSettingsData.appPurchase_fruits_food_school_home_Identifier;
        model3.Image = "app_purchase_category_4";
        model3.IsSaled = 0;
        model3.IsFree = 0;
        model3.Title = "purchase_category_2";

        AppPurchaseModel model4 = new AppPurchaseModel();
        model4.Id = 0;
        model4.ProductIdentifier = AppSettingsData.appPurchase_body_jobs_shapes_vehicles_Identifier;
        model4.Image = "app_purchase_category_4";
        model4.IsSaled = 0;
        model4.IsFree = 0;
        model4.Title = "purchase_category_3";

        AppPurchaseModel model5 = new AppPurchaseModel();
        model5.Id = 0;
        model5.ProductIdentifier = AppSettingsData.appPurchase_season_actions_repair_country_Identifier;
        model5.Image = "app_purchase_category_4";
        model5.IsSaled = 0;
        model5.IsFree = 0;
        model5.Title = "purchase_category_4";

        // The last entry covers the full set and is the only one using the
        // app_purchase_category_all image key.
        AppPurchaseModel model6 = new AppPurchaseModel();
        model6.Id = 0;
        model6.ProductIdentifier = AppSettingsData.appPurchase_premiumIdentifier;
        model6.Image = "app_purchase_category_all";
        model6.IsSaled = 0;
        model6.IsFree = 0;
        model6.Title = "full_category_title";


        // Insertion order fixes list order: the literal identifier is index 0 and the premium
        // identifier is index 5.
        AppPurchaseArray.add(model);
        AppPurchaseArray.add(model2);
        AppPurchaseArray.add(model3);
        AppPurchaseArray.add(model4);
        AppPurchaseArray.add(model5);
        AppPurchaseArray.add(model6);

        return AppPurchaseArray;

    }

    public static ArrayList<String> GetAppPurchaseProducts() {
        ArrayList<String> model = new ArrayList<>();
        // Each GetAppPurchase call rebuilds and reassigns the static list, so every iteration
        // reads a fresh but identical six-entry list; the result has six strings in catalogue
        // order.
        for (int i = 0; i < GetAppPurchase().size(); i++) {
            model.add(GetAppPurchase().get(i).ProductIdentifier);
        }

        return model;
    }
}
