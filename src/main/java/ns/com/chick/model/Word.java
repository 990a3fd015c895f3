/*
 * A word entry whose JsonName annotations map the lowercase JSON keys onto its fields;
 * Serializable lets it be stored or passed whole.
 */
package ns.com.chick.model;

import java.io.Serializable;

import json.JsonName;

public class Word implements Serializable {

    @JsonName("keyword")
    public String Keyword;
    @JsonName("value")
    public String Value;
    @JsonName("sound")
    public String Sound;
    @JsonName("image")
    public String Image;

}
