/*
 * Holds the search type enum; each constant stores a numeric code, and the codes are not
 * consecutive, since 3 is skipped before SEARCH_FIRST_MOVIE's 4.
 */
package com.welralix.pingping.emnu;

public class SearchMovieEnum {
    public static enum SearchType {
        SEARCH_CONDITION_MOVIE(0), SEARCH_LABEL(1), SEARCH_MOVIE(2), SEARCH_FIRST_MOVIE(4);
        private final int value;

        SearchType(int search_type){
            this.value = search_type;
        }
    }
}
