/*
 * Holds a base URL and a path constant for a news-list request.
 */
package com.example.jiulnghu.model.net;

public interface Api {
    String BASEURL = "http://api.expoon.com/";
    String NEWSURL = "AppNews/getNewsList/type/3/p/1";
    String NEWURL = "";
}
