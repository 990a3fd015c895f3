package ns.com.chick.helper;

import ns.com.chick.model.LineDto;

/**
 * Creates, moves and resizes LineDto values from coordinates and sizes.
 */
public interface LineTransformer {
    LineDto createLine(float x, float y);
    LineDto translateLine(LineDto lineDto, float x, float y);
    LineDto scaleLine(LineDto lineDto, float width, float height);
}
