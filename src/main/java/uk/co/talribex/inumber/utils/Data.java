/*
 * Holds a tutorial card's picture and caption; neither field changes after construction.
 */
package uk.co.talribex.inumber.utils;

/**
 * One tutorial card: the drawable id of its picture and its caption. The image path is the id as
 * text, which the tutorial turns back into a resource id for Glide.
 */
public class Data {
    private final int imageRes;
    private final String description;

    public Data(int imageRes, String description) {
        this.imageRes = imageRes;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        // String.valueOf gives the decimal text, so an id of 42 becomes "42".
        return String.valueOf(imageRes);
    }
}
