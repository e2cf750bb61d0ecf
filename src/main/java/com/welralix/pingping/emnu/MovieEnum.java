/*
 * Holds the poster state enum, whose two constants carry the numeric codes 1 and 2 and hand them
 * back through getValue.
 */
package com.welralix.pingping.emnu;

public class MovieEnum {
    /** 1：想看； 2：看过*/
    public static enum MoviePosterState {
        WANT_WATCH(1), ALREADY_WATCH(2);
        // 定义私有变量
        private final int value;
        // 构造函数，枚举类型只能为私有
        private MoviePosterState( int search_type){
            this.value = search_type;
        }
        public int getValue(){
            return this.value;
        }
    }
}
