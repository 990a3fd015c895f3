package ns.com.chick.helper;

import ns.com.chick.model.LineDto;

/**
 * Creates LineDto values from touch coordinates, drags their end and finishes them.
 */
public interface LineTransformer {
    LineDto createLine(float x, float y);
    LineDto moveLineEnd(LineDto lineDto, float stopX, float stopY);
    LineDto finishLine(LineDto lineDto, float stopX, float stopY);
}
