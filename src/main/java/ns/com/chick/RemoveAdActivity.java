/*
 * Screen for buying or restoring the remove_ads product through the billingProcessor object.
 * onCreate shows a progress indicator and builds billingProcessor with a callback object. Its d
 * callback dismisses the indicator and asks O for the remove_ads details, c switches to the
 * ads-removed state, and b shows an error toast. The restore button calls l0 with a
 * RemoveAdListener whose a callback runs checkOwnedProducts, and the purchase button calls n0 for
 * remove_ads. Both paths end in showAdsRemoved, which also calls AppUtils.disableAds.
 */
package ns.com.chick;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

import r1.i_2;
import r1.k_2;
import r1.n_2;

import ns.com.chick.helper.AppUtils;

import res.AnimRes;
import res.IdRes;
import res.LayoutRes;

public class RemoveAdActivity extends BaseActivity {
    i_2 billingProcessor;
    TextView restoreButton;
    KProgressHUD progressHud;
    ImageView removedAdImage;
    LinearLayout purchaseButton;

    @Override
    public boolean shouldPlayBackgroundMusic(){
        return true;
    }

    /**
     * Bound to the restore button despite its name, and it does nothing unless
     * billingProcessor.a0() returns true.
     */
    private void onBackClick(View v){
        if (this.billingProcessor.a0()) {
            this.billingProcessor.l0(new RemoveAdListener(this));
        }
    }

    private void purchaseRemoveAds(View v){
        // Static check on this context, done before the instance is touched. On false the user
        // gets a toast and nothing else happens.
        if (!i_2.Z(this)) {
            AppUtils.showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
            return;
        }
        if (this.billingProcessor.a0()) {
            if (this.billingProcessor.M("remove_ads") == null) {
                this.billingProcessor.n0(this, "remove_ads");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_remove_ad;
    }

    @Override
    public String getScreenEventName() {
        return "Reklam Kaldırma Sayfası";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A local, but it is captured by the d callback below, which fills it with the first
        // product detail's x text.
        TextView titleView=this.findViewById(IdRes.remove_ad_title);
        this.removedAdImage=this.findViewById(IdRes.removed_ad_image);
        this.progressHud =AppUtils.createProgressHud(this);
        this.progressHud.show();

        this.billingProcessor = new i_2(Application.getAppContext(), "YOUR_BASE64_LICENSE_KEY", "YOUR_MERCHANT_ID", new i_2.o_2() {
            @Override
            public void a() {

            }

            @Override
            public void b(final int errorCode, final Throwable cause) {
                String message = "Billing Error";
                // With a null cause, the toast shows the fixed Billing Error text.
                if (cause != null) {
                    if ((message = cause.getLocalizedMessage()) == "") {
                        message = cause.getMessage();
                    }
                }
                AppUtils.showToast(message);
            }

            @Override
            public void c(final String productId, final k_2 transactionDetails) {
                showAdsRemoved();
            }

            @Override
            public void d() {
                RemoveAdActivity.this.progressHud.dismiss();
                RemoveAdActivity.this.billingProcessor.O("remove_ads", new i_2.q_2() {
                    @Override
                    public void a(final List<n_2> list) {
                        // Only the first detail in the list is used; an empty list leaves the
                        // title as laid out.
                        if (list.size() > 0) {
                            final n_2 skuDetail = list.get(0);
                            if (skuDetail != null) {
                                titleView.setText(skuDetail.x);
                            }
                        }
                    }

                    @Override
                    public void b(final String s) {
                    }
                });
            }
        });
        this.restoreButton = this.findViewById(IdRes.restore_button);
        this.restoreButton.setOnClickListener((View v) -> RemoveAdActivity.this.onBackClick(v));
        this.purchaseButton = this.findViewById(IdRes.purchase_button);
        this.purchaseButton.setOnClickListener((View v) -> RemoveAdActivity.this.purchaseRemoveAds(v));
        // When ads are already off, the screen goes straight to the ads-removed state without
        // waiting for any callback.
        if (!AppUtils.isAdActive()){
            showAdsRemoved();
        }
    }

    public void showAdsRemoved(){
        this.removedAdImage.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift.
        this.purchaseButton.setVisibility(View.INVISIBLE);
        this.restoreButton.setVisibility(View.INVISIBLE);
        AppUtils.disableAds();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(AnimRes.back_enter, AnimRes.back_exit);
    }

    @Override
    public void onDestroy(){
        if (this.billingProcessor != null) {
            this.billingProcessor.p0();
        }
        super.onDestroy();
    }


    public void checkOwnedProducts(){
        // Any owned product counts: a list of size one or more shows the removed state, and an
        // empty list shows a toast.
        if (this.billingProcessor.k0().size()>0){
            this.showAdsRemoved();
        }else{
            AppUtils.showToast("Product not found what is purchased");
        }
    }



}
