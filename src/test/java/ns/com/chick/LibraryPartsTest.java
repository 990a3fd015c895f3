/*
 * Tests smaller parts the games rely on, one at a time: DynamicReceiver's platform registration,
 * the Room invalidation callback across a Binder, the wrapping RecyclerView layout manager's
 * measuring, the balloon animation, the typeface override and the purchase product list. The
 * nested subclasses open protected members so tests can add and clear receiver entries or record
 * what a callback got. Static state that a test changes, the balloon list and Typeface.SERIF, is
 * cleared or restored inside that test.
 */
package ns.com.chick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.IMultiInstanceInvalidationCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.receiver.DynamicReceiver;
import ns.com.chick.helper.BalloonHelper;
import ns.com.chick.helper.PreferenceHelper;
import ns.com.chick.helper.TypefaceHelper;
import ns.com.chick.helper.WrappingRecyclerViewLayoutManager;
import ns.com.chick.model.AppPurchaseModel;

public class LibraryPartsTest extends AppTest {

    /**
     * Exposes DynamicReceiver's protected receivers list so the test can hold and clear entries,
     * and records each action delivered to onReceive.
     */
    static class CountingReceiver extends DynamicReceiver {
        final List<String> received = new ArrayList<>();

        CountingReceiver(Context context) {
            super(null, new IntentFilter("ns.com.chick.PING"), context);
        }

        @Override
        protected void onReceive(Context context, Intent intent) {
            received.add(intent.getAction());
        }

        void hold(Object entry) {
            receivers.add(entry);
        }

        void clearEntries() {
            receivers.clear();
        }
    }

    /**
     * Counts platform receivers on the application whose class is app.receiver.ForwardingReceiver,
     * the kind the test expects DynamicReceiver to register.
     */
    static int registered(Context app) {
        int count = 0;
        for (Object wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (((org.robolectric.shadows.ShadowApplication.Wrapper) wrapper).getBroadcastReceiver()
                    .getClass().getName().equals("app.receiver.ForwardingReceiver")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void dynamicReceiverKeepsOnePlatformReceiverWhileNeeded() {
        Context app = RuntimeEnvironment.getApplication();
        CountingReceiver receiver = new CountingReceiver(app);
        assertEquals(0, registered(app));
        receiver.setEnabled(true);
        // Enabling twice still registers a single platform receiver.
        receiver.setEnabled(true);
        assertEquals(1, registered(app));
        app.sendBroadcast(new Intent("ns.com.chick.PING"));
        // The broadcast reaches onReceive once the main looper runs.
        pass(10);
        assertEquals(List.of("ns.com.chick.PING"), receiver.received);
        receiver.dispatch("anything");
        receiver.hold("entry");
        // While an entry is held, disabling keeps the receiver registered; only with the list
        // empty does disabling unregister it.
        receiver.setEnabled(false);
        assertTrue(receiver.isRegistered());
        assertThrows(NullPointerException.class, () -> receiver.dispatch("anything"));
        receiver.clearEntries();
        receiver.setEnabled(false);
        assertFalse(receiver.isRegistered());
        assertEquals(0, registered(app));
    }

    static class RecordingCallback extends IMultiInstanceInvalidationCallback.Stub {
        String[] values;

        @Override
        public void onInvalidation(String[] values) {
            this.values = values;
        }
    }

    @Test
    public void invalidationCallbackCrossesABinderWithItsStrings() throws Exception {
        RecordingCallback stub = new RecordingCallback();
        assertNull(IMultiInstanceInvalidationCallback.Stub.asInterface(null));
        // A local stub is returned as it is, without a proxy.
        assertSame(stub, IMultiInstanceInvalidationCallback.Stub.asInterface(stub));
        // A plain Binder has no local interface, so asInterface wraps it in a proxy and the call
        // travels through Parcels into the stub's transact.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
        IMultiInstanceInvalidationCallback proxy = IMultiInstanceInvalidationCallback.Stub.asInterface(remote);
        assertNotSame(stub, proxy);
        proxy.onInvalidation(new String[] {"words", "menus"});
        // The array arrives with the same strings in the same order.
        assertArrayEquals(new String[] {"words", "menus"}, stub.values);
    }

    @Test
    public void wrappingLayoutManagerMeasuresToItsItems() {
        Context app = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new WrappingRecyclerViewLayoutManager() { });
        // The bind step gives widths 50, 51 and 52, and heights come from this array.
        int[] heights = {30, 60, 20};
        list.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return 3;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(app)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setMinimumWidth(50 + position);
                holder.itemView.setMinimumHeight(heights[position]);
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        // The wrapped width is the sum 50 + 51 + 52 = 153, and the height is the first item's 30,
        // not the tallest 60.
        assertEquals(153, list.getMeasuredWidth());
        assertEquals(30, list.getMeasuredHeight());
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        // An EXACTLY spec wins over the items' widths.
        assertEquals(400, list.getMeasuredWidth());
    }

    @Test
    public void balloonsRiseAndReportTheirStartAndFinish() {
        Context app = RuntimeEnvironment.getApplication();
        RelativeLayout sky = new RelativeLayout(app);
        PreferenceHelper.putBoolean2(app, "BackMusicEnabled", false);
        Robolectric.buildActivity(android.app.Activity.class).setup().get().setContentView(sky);
        sky.layout(0, 0, 1080, 1920);
        int[] started = {0};
        int[] finished = {0};
        // BalloonHelper keeps balloons in a static list, so it is emptied before init to start
        // this count from zero.
        BalloonHelper.balloons.clear();
        BalloonHelper.init(app, sky, (ok, data) -> started[0]++, (ok, data) -> finished[0]++);
        BalloonHelper.start();
        // Twenty seconds give 20 balloons and 20 start callbacks but a single finish callback.
        pass(20000);
        assertEquals(20, sky.getChildCount());
        assertEquals(20, started[0]);
        assertEquals(1, finished[0]);
        ImageView balloon = (ImageView) sky.getChildAt(0);
        assertEquals(-372f, balloon.getTranslationY(), 0.5f);
        String name = app.getResources().getResourceEntryName(shadowOf(balloon.getBackground()).getCreatedFromResId());
        // Each balloon's background is one of balon_1 to balon_5.
        assertTrue(name, name.matches("balon_[1-5]"));
        BalloonHelper.clear();
        assertEquals(0, sky.getChildCount());
        assertEquals(0, BalloonHelper.balloons.size());

        // Narrower sky for the second run; clearing after two balloons and starting again must
        // still end with 20.
        sky.layout(0, 0, 540, 1920);
        BalloonHelper.init(app, sky, null, null);
        BalloonHelper.start();
        while (sky.getChildCount() < 2) shadowOf(Looper.getMainLooper()).runOneTask();
        BalloonHelper.clear();
        BalloonHelper.start();
        pass(20000);
        assertEquals(20, sky.getChildCount());
        for (int i = 0; i < 20; i++) {
            // Every balloon sits on one of five x positions, 93 apart starting at 30, for the
            // 540-wide sky.
            assertTrue(List.of(30f, 123f, 216f, 309f, 402f).contains(sky.getChildAt(i).getTranslationX()));
        }
    }

    @Test
    public void typefaceOverrideSwapsOnlyAKnownField() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Typeface original = Typeface.SERIF;
        // An unknown field name leaves the typeface alone; a known one replaces it.
        TypefaceHelper.overrideFont(app, "NO_SUCH_FIELD", "fonts/comic_sans.ttf");
        assertSame(original, Typeface.SERIF);
        TypefaceHelper.overrideFont(app, "SERIF", "fonts/comic_sans.ttf");
        assertNotSame(original, Typeface.SERIF);
        // Restores the platform SERIF by reflection so later tests see the original.
        java.lang.reflect.Field field = Typeface.class.getDeclaredField("SERIF");
        field.setAccessible(true);
        field.set(null, original);
    }

    @Test
    public void purchasesListTheSixProductsInOrder() {
        // Six product ids in a fixed order; the sixth product's image is the all-categories one,
        // and the first is marked free with IsFree 1.
        List<String> ids = AppPurchaseModel.GetAppPurchaseProducts();
        assertEquals(List.of("com.ns.chick.first", "ns.com.chick.colors_animals", "ns.com.chick.fruits_food_school_home",
                "ns.com.chick.body_jobs_shapes_vehicles", "ns.com.chick.season_actions_repair_country", "ns.com.chick.premium"), ids);
        assertEquals("app_purchase_category_all", AppPurchaseModel.GetAppPurchase().get(5).Image);
        assertEquals(Integer.valueOf(1), AppPurchaseModel.GetAppPurchase().get(0).IsFree);
    }
}
