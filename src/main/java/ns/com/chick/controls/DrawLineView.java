/*
 * A view that draws a list of lines, oldest first, so newer lines paint on top. Touch events hand
 * line creation to the LineTransformer: down asks it for a new line, move drags the end of the
 * newest incomplete line, and up asks it to finish that line. The listener must be set before the
 * first touch, since down calls it without a null check.
 */
package ns.com.chick.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import ns.com.chick.helper.LineTransformer;
import ns.com.chick.model.LineDto;

public class DrawLineView extends View {
    LineTransformer listener;
    /**
     * Holds LineDto items in creation order; the last one is the line being drawn.
     */
    ArrayList lines = new ArrayList();

    public DrawLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(LineTransformer listener) {
        this.listener = listener;
    }

    public void undo() {
        if (lines.size() > 0) {
            lines.remove(lines.size() - 1);
            invalidate();
        }
    }

    public LineDto getLastLine() {
        if (lines.size() > 0) {
            return (LineDto) lines.get(lines.size() - 1);
        }

        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Iterator it = lines.iterator(); it.hasNext(); ) {
            LineDto dto = (LineDto) it.next();
            canvas.drawLine(dto.getStartX(), dto.getStartY(), dto.getStopX(), dto.getStopY(), dto.getPaint());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //Check if a line needs to be created or not.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A null result adds nothing, but the down event is still consumed so later move and
            // up events arrive.
            LineDto newLine = listener.createLine(event.getX(), event.getY());
            if (newLine != null) {
                lines.add(newLine);
            }
            return true;
        } else if (lines.size() > 0) {
            //If action is move then lets move the line and update the instance
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                LineDto movedLine = getLastLine();
                // Completed lines are never moved; the event is still consumed.
                if (!movedLine.isCompleted()) {
                    listener.moveLineEnd(movedLine, event.getX(), event.getY());
                    invalidate();
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                LineDto stopLine = getLastLine();
                if (!stopLine.isCompleted()) {
                    stopLine = listener.finishLine(stopLine, event.getX(), event.getY());
                    if (stopLine != null) {
                        invalidate();
                    } else {
                        // A null from finishLine drops the newest line and reports the event
                        // unhandled.
                        undo();
                        return false;
                    }
                }
                return true;
            }
        }
        // Any other action, such as cancel, is reported unhandled.
        return false;
    }
}
