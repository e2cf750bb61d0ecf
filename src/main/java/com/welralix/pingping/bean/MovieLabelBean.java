/*
 * Serves the search page in one object. It holds area and film type LabelBean lists, a yearList of
 * plain strings, one page of SearchMovieBean results, and the next and previous paging flags. The
 * LabelBean entries are the same objects whose selectState callers toggle.
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Search page: labels and one page of movies.
 */
public class MovieLabelBean {

    private List<LabelBean> areaList;
    private List<LabelBean> filmtypeList;
    private ArrayList<String> yearList;
    private List<SearchMovieBean> movieList;
    /**
     * Both flags default to false when not set, which reads as a single page with nothing before
     * or after it.
     */
    private boolean next;
    private boolean previous;

    public List<LabelBean> getAreaList() {
        return areaList;
    }

    public List<LabelBean> getFilmtypeList() {
        return filmtypeList;
    }

    public ArrayList<String> getYearList() {
        return yearList;
    }

    public List<SearchMovieBean> getMovieList() {
        return movieList;
    }

    public boolean isNext() {
        return next;
    }

    public boolean isPrevious() {
        return previous;
    }
}
