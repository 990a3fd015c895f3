/*
 * Holds the current question and answer targets of a matching round. Each target is a GameDto with
 * a tag, a coordinate box and its view. Each setter builds a new GameDto and attaches the panel
 * before returning, so a target obtained from a getter always has a view.
 */
package ns.com.chick.model;

import android.view.View;

public class MatchGame {


    GameDto gameAnswer;
    GameDto gameQuestion;

    /**
     * Returns null until setGameAnswer has been called.
     */
    public GameDto getGameAnswer() {
        return gameAnswer;
    }

    public GameDto getGameQuestion() {
        return gameQuestion;
    }

    /**
     * Replaces any previous answer target rather than updating it.
     */
    public void setGameAnswer(View panel, String tag, double startX, double endX, double startY, double endY) {
        this.gameAnswer = new GameDto(tag, startX, endX, startY, endY);
        gameAnswer.setPanel(panel);
    }

    public void setGameQuestion(View panel, String tag, double startX, double endX, double startY, double endY) {
        this.gameQuestion = new GameDto(tag, startX, endX, startY, endY);
        gameQuestion.setPanel(panel);
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to its enclosing MatchGame.
     */
    public class GameDto {
        public String tag;
        double startX;
        double startY;
        double endX;
        double endY;
        View panel;
        boolean isSelected;

        /**
         * Arguments come as the X range and then the Y range (startX, endX, startY, endY), unlike
         * the field order, so callers must pass them in that sequence.
         */
        GameDto(String tag, double startX, double endX, double startY, double endY) {
            this.tag = tag;
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
        }

        public double getEndX() {
            return endX;
        }

        public double getEndY() {
            return endY;
        }

        public View getPanel() {
            return panel;
        }

        public void setPanel(View panel) {
            this.panel = panel;
        }

        public double getStartX() {
            return startX;
        }

        public double getStartY() {
            return startY;
        }

        public String getTag() {
            return tag;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Mirrors the flag onto the view's selected state; this needs panel to be set, which the
         * outer setters ensure.
         */
        public void setSelected(boolean selected) {
            this.isSelected = selected;
            this.panel.setSelected(selected);
        }
    }


}
