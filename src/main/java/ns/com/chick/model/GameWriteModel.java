package ns.com.chick.model;

import android.widget.TextView;

import ns.com.chick.controls.SquareLayout;

/**
 * One character slot with its TextView and SquareLayout; the Boolean fields stay null until set.
 */
public class GameWriteModel {
    public int id;
    public String aChar;
    public int changeIndex;
    public Boolean isAnswer;
    public Boolean isVisible;
    public TextView label;
    public SquareLayout view;
    public Boolean isEmpty;
}
