/*
 * Package-private holder for a medal rank's film type name, rank name and rank image string,
 * usable only from classes in the bean package.
 */
package com.welralix.pingping.bean;

class MedalRankBean{
    private String film_type_name;
    private String medal_rank_name;
    /**
     * Stored exactly as given; nothing here loads or checks the image value.
     */
    private String medal_rank_img;

    public String getFilm_type_name() {
        return film_type_name;
    }

    public void setFilm_type_name(String film_type_name) {
        this.film_type_name = film_type_name;
    }

    public String getMedal_rank_name() {
        return medal_rank_name;
    }

    public void setMedal_rank_name(String medal_rank_name) {
        this.medal_rank_name = medal_rank_name;
    }

    public String getMedal_rank_img() {
        return medal_rank_img;
    }

    public void setMedal_rank_img(String medal_rank_img) {
        this.medal_rank_img = medal_rank_img;
    }
}
