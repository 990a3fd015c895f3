/*
 * Builds a counting board of four boxes, each filled with a different count of identical images,
 * with the counts drawn from 2 to 9. The boxes are built in a one-shot global layout listener,
 * because the panel's width and height, which set every image size, are known only after the first
 * layout pass. newInstance stores the section tag in the arguments, and onCreateView reads it,
 * asks GameGenerator for a four-word "look" game and turns on the activity's mixEnabled. onAttach
 * must already have stored the hosting GameCountingActivity, since onCreateView and the listener
 * both use it.
 */
package app.game.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ns.com.chick.GameCountingActivity;
import ns.com.chick.model.GameModel;
import ns.com.chick.model.Word;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

import util.GameGenerator;
import util.ArrayUtils;

public class CountingGameFragment extends AdFragment {

    private GameCountingActivity activity;
    private GameModel gameModel;
    private View rootView;

    private LinearLayout panel;

    /**
     * Copies into a list, adds val and returns a new array one element longer; the input array is
     * left as it was.
     */
    private static Integer[] append(Integer[] numbers, int val){
        List<Integer> list = new ArrayList<>(Arrays.asList(numbers));
        list.add(val);
        return list.toArray(new Integer[0]);
    }
    private boolean containsNumber(Integer[] numbers, int value){
        return ArrayUtils.contains(numbers, value);
    }
    /**
     * Draws values from GameGenerator.randomInRange(2, 9) and appends only values not yet present,
     * recursing until the length equals count. It starts from an empty array and is called with
     * count 4.
     */
    private Integer[] pickNumbers(Integer[] numbers, int count){
        // The value is drawn before the length test, so the call that returns also draws one.
        int random = GameGenerator.randomInRange(2, 9);
        if(numbers.length == count){
            return numbers;
        }
        else{
            // A duplicate is dropped and the draw repeated. With 8 possible values and only 4
            // wanted, an unused value always remains to be found.
            if(containsNumber(numbers, random)){
                return pickNumbers(numbers, 4);
            }
            else {
                return pickNumbers(append(numbers, random), count);
            }
        }
    }
    /**
     * The keys written here are the ones read back from getArguments in onCreateView.
     */
    public static CountingGameFragment newInstance(String selectedTag, int delay) {
        CountingGameFragment frag = new CountingGameFragment();
        Bundle args = new Bundle();
        args.putString("gameSectionKey", selectedTag);
        args.putInt("gameSectionDelay", delay);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, and it is cast to GameCountingActivity.
        if(context instanceof Activity){
            this.activity = (GameCountingActivity) context;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called for the base class's side effect of stopping background music; the view it
        // returns is not used.
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(LayoutRes.fragment_counting_game, container, false);
        panel = rootView.findViewById(IdRes.counting_panel);

        String selectedTag = getArguments().getString("gameSectionKey");
        // Four words are requested, and the next lines read indexes 0 to 3, so the model must hold
        // at least four.
        this.gameModel = GameGenerator.createGame(selectedTag, 4, "look");

        Word word1 = this.gameModel.Words.get(0);
        Word word2 = this.gameModel.Words.get(1);
        Word word3 = this.gameModel.Words.get(2);
        Word word4 = this.gameModel.Words.get(3);

        this.activity.mixEnabled = true;

        panel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the board is built on the first layout pass only; later
                // passes would otherwise add another four boxes.
                panel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = panel.getWidth();
                int height = panel.getHeight();

                // Returns four distinct numbers, for example [5, 2, 8, 3], one for each box in
                // order.
                Integer[] numbers = pickNumbers(new Integer[0], 4);
                for(int k = 0; k < numbers.length; ++k){
                    // Box k takes its own image drawable, counting_first to counting_fourth, for
                    // every image inside it.
                    int bgId = DrawableRes.counting_first;
                    if(k == 1){
                        bgId = DrawableRes.counting_second;
                    }
                    else if(k == 2){
                        bgId = DrawableRes.counting_third;
                    }
                    else if(k == 3){
                        bgId = DrawableRes.counting_fourth;
                    }
                    int imageCount = numbers[k];
                    Log.d("panel", "numbers : " + imageCount);
                    RelativeLayout itemPanel = new RelativeLayout(activity);
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 6);
                    layoutParams.setMargins(0, 10, 0, 10);
                    itemPanel.setLayoutParams(layoutParams);

                    LinearLayout item = new LinearLayout(activity);
                    int padding = 10;
                    item.setPadding(padding,padding,padding,padding);
                    item.setBackgroundResource(DrawableRes.counting_item_background);
                    item.setOrientation(LinearLayout.VERTICAL);
                    item.setGravity(Gravity.CENTER);
                    // The box spans a third of the panel width and the wrapper's full height.
                    item.setLayoutParams(new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.MATCH_PARENT));

                    int halfCount = 2;
                    // Three or more images are split over two lines, while a count of 2 stays on
                    // one line.
                    int count = imageCount > 2 ? halfCount : 1;

                    // Example: panel width 620 and imageCount 2 give one line of (620 - 20) / 6 =
                    // 100 px images.
                    int imageSize = (width - padding * 2) / (imageCount * 3);
                    int rowImageCount = imageCount;
                    for (int i = 0; i < count; i++) {
                        if(count > 1){
                            if(i == 0){
                                // The first line takes the larger half, so imageCount 7 gives 3 +
                                // 1 = 4 images, and the size is recomputed from those 4: with
                                // width 620 each image is 600 / 12 = 50 px.
                                rowImageCount = (imageCount / halfCount) + (imageCount % halfCount);
                                imageSize = (width - padding * 2) / (rowImageCount * 3);
                            }
                            else{
                                // The second line holds the floor half, 3 when imageCount is 7,
                                // and keeps the size computed for the first line.
                                rowImageCount = imageCount / halfCount;
                            }
                        }

                        // the row is never taller than one image
                        int rowHeight = height / (count * 6);
                        // Example: with height 1200 and two lines, rowHeight starts at 1200 / 12 =
                        // 100 px and is cut to 50 px when the images are 50 px.
                        if(rowHeight > imageSize){
                            rowHeight = imageSize;
                        }

                        LinearLayout row = new LinearLayout(activity);
                        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
                        row.setGravity(Gravity.CENTER);

                        for (int j = 0; j < rowImageCount; j++) {
                            ImageView image = new ImageView(activity);
                            // Each image is a fixed imageSize square with 2 px of padding inside
                            // it.
                            image.setLayoutParams(new RelativeLayout.LayoutParams(imageSize, imageSize));
                            image.setPadding(2, 2, 2, 2);
                            image.setBackgroundResource(bgId);
                            row.addView(image);
                        }
                        item.addView(row);
                    }
                    itemPanel.addView(item);
                    // Boxes are added to the panel in order k = 0 to 3, matching the background
                    // chosen above.
                    panel.addView(itemPanel);
                }
            }
        });


        return rootView;
    }
}
