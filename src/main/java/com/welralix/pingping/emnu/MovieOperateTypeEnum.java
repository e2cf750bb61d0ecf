/*
 * Six constants naming kinds of movie list or search operation; they carry no data of their own.
 */
package com.welralix.pingping.emnu;

public enum MovieOperateTypeEnum {
    SIFTMOVIE,
    SEARCHMOVIEBYNAME,
    SEARCHMOVIEBYTAG,
    MOVIENOPERATE,
    PLAYINGLIST,
    UPCOMINGLIST,
}
