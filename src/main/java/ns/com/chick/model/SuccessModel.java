/*
 * A serializable pair of a title string and a sound string.
 */
package ns.com.chick.model;

import java.io.Serializable;

public class SuccessModel implements Serializable {

    public String Title;
    public String Sound;

}
