/*
 * Runs a balloon animation inside a container. init works out the column size from the container
 * width and fills the column positions, launch delays and rise durations; start then chains timed
 * launches on the main thread. Each launch adds a balloon image at the bottom of a column and
 * animates it upward. The start callback fires for every balloon, and the finish callback fires
 * once the set number of animations have ended. All state is static, so one run exists at a time.
 */
package ns.com.chick.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;

import util.GameGenerator;

public abstract class BalloonHelper {
    public static ArrayList<ImageView> balloons = new ArrayList<>();
    private static RelativeLayout _container;
    public static Boolean isRunning;
    private static ResultCallback startCallback;
    private static ResultCallback finishCallback;
    /**
     * Counts ended animations and is reset only by init, so init must run before each new run for
     * the finish callback to fire again.
     */
    private static int finishedIndex;
    private static Context context;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static ArrayList xPositions = new ArrayList();
    private static ArrayList delays = new ArrayList();
    private static ArrayList durations = new ArrayList();

    /**
     * Balloons per run: launchBalloon stops scheduling at this many, and onBalloonFinished
     * compares the finished count against it.
     */
    private static int balloonCount = 20;
    private static int columns = 5; //sutun sayisi
    private static int spacing = 0;
    private static int margin = 15;

    public static void start() {
        isRunning = true;

        launchBalloon(0, 0);

    }

    public static void animateUp(ImageView imageView) {
        if (startCallback != null)
            startCallback.onResult(true, "Okdir");

        // The target is minus twice the spacing, which is the balloon's own height; with spacing
        // 170 the target translationY is -340.
        int yPos = -spacing * 2;

        AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishedIndex++;
                onBalloonFinished();
            }
        };

        int durationIndex = GameGenerator.randomInt(durations.size() - 1);
        int duration = (int) durations.get(durationIndex);

        imageView.animate().translationY(yPos).setDuration(duration).setListener(animatorListener);
    }

    public static void onBalloonFinished() {
        Log.d("TAG finishedIndex", String.valueOf(finishedIndex));
        if (finishedIndex == balloonCount) {
            Log.d("TAG finishedIndex", "bitti");
            if (finishCallback != null) {
                finishCallback.onResult(true, "Okdir");
            }
            isRunning = false;
        }
    }

    public static void clear() {
        isRunning = false;
        for (int i = 0; i < balloons.size(); i++) {
            _container.removeView(balloons.get(i));
        }
        balloons.clear();
        // A launch still pending from this run would otherwise go on after a new start.
        handler.removeCallbacksAndMessages(null);
    }

    public static void addBalloon(float xPos, float yPos) {
        //setup icon
        int rand = GameGenerator.randomInt(4);
        String iconName = "balon_" + String.valueOf(rand + 1);
        int resId = context.getResources().getIdentifier("drawable/" + iconName, null, context.getPackageName());

        //set height,width,spaces
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(spacing, spacing * 2);
        layoutParams.setMargins(margin, margin, margin, margin);

        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setBackgroundResource(resId);
        imageView.setLayoutParams(layoutParams);
        imageView.setX(xPos);
        imageView.setY(yPos);
        _container.addView(imageView);
        balloons.add(imageView);
        animateUp(imageView);
    }

    /**
     * index is the position within the current shuffled group of columns; balloonCount, which
     * shadows the field, is how many balloons this run has launched.
     */
    public static void launchBalloon(int index, int balloonCount) {
        if (isRunning == true) {
            int delayIndex = GameGenerator.randomInt(delays.size() - 1);
            int delay = (int) delays.get(delayIndex);
            // The first balloon launches at once; each later one waits a delay picked at random
            // from the list.
            if (balloonCount == 0) {
                delay = 0;
            }

            float containerHeight = _container.getHeight();

            if (balloonCount < BalloonHelper.balloonCount) {
                final int[] indexHolder = {index};
                // Every five launches the column order is reshuffled and started over, so each
                // group of five uses every column once: indexes 0 to 4 walk the list, and 5
                // becomes 0 with a new order.
                if ((indexHolder[0] == 0 || (indexHolder[0] % columns == 0))) {
                    Collections.shuffle(xPositions);
                    indexHolder[0] = 0;
                }
                final int x = (int) xPositions.get(indexHolder[0]);

                // Launches run on the main thread, and clear drops the one still pending.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The balloon starts at the container's bottom edge, using the height read
                        // when this launch was scheduled.
                        addBalloon(x, containerHeight);

                        launchBalloon(indexHolder[0] + 1, balloonCount + 1);
                    }
                }, delay);
            }
        }
    }

    public static void init(Context context, RelativeLayout container, ResultCallback callbackStart, ResultCallback callbackFinish) {
        BalloonHelper.context = context;
        _container = container;

        startCallback = callbackStart;
        finishCallback = callbackFinish;
        finishedIndex = 0;
        // Example: width 1000, margin 15 and 5 columns give (1000 - 150) / 5 = 170; the container
        // must already be laid out, since a width of 0 gives -30.
        spacing = (container.getWidth() - ((margin * 2) * columns)) / columns;
        // The static lists are refilled on every init call, so a new width replaces the old columns.
        xPositions.clear();
        delays.clear();
        durations.clear();
        for (int i = 1; i <= columns; i++) {
            // For that example the column x values are 30, 215, 400, 585 and 770; each step adds
            // the spacing plus one margin.
            int x = margin * 2 + (spacing + margin) * (i - 1);
            xPositions.add(x);
        }
        delays.add(250);
        delays.add(350);
        delays.add(400);
        delays.add(550);
        delays.add(600);
        durations.add(3400);
        durations.add(3500);
        durations.add(3200);
        durations.add(3300);
        durations.add(3100);

    }

}
