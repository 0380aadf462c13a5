/*
 * Declares NONE as 0; the one-argument constructor sets the separator to "|".
 */
package com.zalbeto.ads;

public class PipeJoiner {
    public static final int NONE = 0;

    public PipeJoiner(String tagsAsString) {
        this(tagsAsString, "|");
    }

    public PipeJoiner(String tagsAsString, String separator) {
    }
}
