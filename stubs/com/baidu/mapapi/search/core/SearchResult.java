// Stand-in for the Baidu search SDK's SearchResult, which is not on Maven Central.
package com.baidu.mapapi.search.core;

/**
 * Base of every search answer; error is NO_ERROR when something was found.
 */
public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        /**
         * Only two codes in this stub; the SDK's ERRORNO has more, such as NETWORK_ERROR.
         */
        NO_ERROR, RESULT_NOT_FOUND
    }
}
