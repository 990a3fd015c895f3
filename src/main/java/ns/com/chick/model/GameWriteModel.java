/*
 * Describes one letter tile in the writing game: its letter, source tile, state flags and the
 * views that show it.
 */
package ns.com.chick.model;

import android.widget.TextView;

import ns.com.chick.controls.SquareLayout;

public class GameWriteModel {
    public int id;
    public String letter;
    public int sourceTileId;
    public Boolean isPoolTile;
    public Boolean isPrefilled;
    public TextView label;
    public SquareLayout view;
    public Boolean isEmpty;
}
