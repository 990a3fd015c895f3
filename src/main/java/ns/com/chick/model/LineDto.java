/*
 * Holds the two end points, completion flag, question tag and own Paint of a line; the start is
 * fixed at construction while the stop is moved through its setters.
 */
package ns.com.chick.model;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * One drawn line of the match game. It starts as a point: the stop is set to the start until the
 * line is dragged.
 */
public class LineDto {

    private float startX;
    private float startY;
    private float stopX;
    private float stopY;
    /**
     * False until setCompleted is called; questionTag likewise stays null until set.
     */
    private boolean completed;
    private String questionTag;
    private Paint paint;

    public LineDto(float startX, float startY) {
        this.startX = startX;
        this.startY = startY;
        this.stopX = startX;
        this.stopY = startY;
        // Each line gets its own Paint, a red anti-aliased stroke of width 12 with round caps;
        // getPaint hands out this object, so changes to it alter only this line's drawing.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(12);
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getStopX() {
        return stopX;
    }

    public void setStopX(float stopX) {
        this.stopX = stopX;
    }

    public float getStopY() {
        return stopY;
    }

    public void setStopY(float stopY) {
        this.stopY = stopY;
    }

    public Paint getPaint() {
        return paint;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getQuestionTag() {
        return questionTag;
    }

    public void setQuestionTag(String questionTag) {
        this.questionTag = questionTag;
    }
}
