package com.sytarix.baselib.constant;

/**
 * Holds the string names under which values are put and later looked up. The writer and the reader
 * must use the same constant, so changing a value quietly breaks any lookup still made with the
 * old text. Every value here is distinct, and a new key must stay distinct, or two values would
 * end up under one name. REQUEST_LOGIN_FOR_COTTON_CIRCLE also exists in Constants, there as an
 * int. Importing it statically from both classes makes the unqualified name ambiguous and fails to
 * compile, so qualify it with the class name.
 */
public class Keys {

    /**
     * login status key
     */
    public static final String LOGIN_STATUS = "login_status";

    /**
     * user phone key
     */
    public static final String USER_PHONE = "user_phone";

    /**
     * search name key
     */
    public static final String SEARCH_NAME = "search_name";

    /**
     * search id key
     */
    public static final String SEARCH_ID = "search_id";

    /**
     * user avatar key
     */
    public static final String USER_AVATAR = "user_avatar";

    /**
     * user nickname key
     */
    public static final String NICK_NAME = "nick_name";

    /**
     * My recommend code
     */
    public static final String MY_RECOMMEND_CODE = "my_recommend_code";

    /**
     * page title key
     */
    public static final String PAGE_TITLE = "page_title";

    /**
     * house id for house detail fragment
     */
    public static final String HOUSE_ID = "house_id";

    /**
     * compact id
     */
    public static final String COMPACT_ID = "compact_id";

    /**
     * 租房合同 compact id
     */
    public static final String TENANT_COMPACT_ID = "tenant_compact_id";

    /**
     * 业主合同 compact id
     */
    public static final String OWNER_COMPACT_ID = "owner_compact_id";

    /**
     * level name for get house bean level id
     */
    public static final String LEVEL_NAME = "level_name";

    /**
     * contract position for contract detail activity
     */
    public static final String CONTRACT_POSITION = "contract_position";

    /**
     * contract list for contract detail activity
     */
    public static final String CONTRACT_BEAN_LIST = "contract_bean_list";

    /**
     * is collection house
     */
    public static final String IS_COLLECTION = "is_collection";


    /**
     * 互联网协议 web html url
     */
    public static final String HTML_URL = "html_url";

    /**
     * search history
     */
    public static final String SEARCH_HISTORY = "search_history";

    /**
     * login bean
     */
    public static final String LOGIN_BEAN = "login_bean";

    /**
     * 租客服务
     */
    public static final String TENANT_SERVICE_BEAN = "tenant_service_bean";

    /**
     * 支付方式
     */
    public static final String PAY_TYPE_BEAN = "pay_type_bean";

    /**
     * house detail bean
     */
    public static final String HOUSE_DETAIL_BEAN = "house_detail_bean";

    /**
     * map for search key
     */
    public static final String MAP_FOR_HOUSE_KEY = "map_for_house_key";

    /**
     * activity days
     */
    public static final String ACTIVITY_DAYS = "activity_days";

    /**
     * soft text type
     */
    public static final String SOFT_TEXT_TYPE = "soft_text_type";

    /**
     * soft text module
     */
    public static final String SOFT_TEXT_MODULE = "soft_text_module";

    /**
     * member bean
     */
    public static final String MEMBER_BEAN = "member_bean";


    /**
     * is owner
     */
    public static final String IS_OWNER = "is_owner";


    /**
     * first open app
     */
    public static final String FIRST_OPEN_APP = "first_open_app";


    /**
     * 照片本地地址
     */
    public static final String URL_IMAGE = "url_image";



    /**
     * 登录标记 跳转我的白领棉圈标记
     */
    public static final String REQUEST_LOGIN_FOR_COTTON_CIRCLE = "request_login_for_cotton_circle";



    /**
     * 是否有权限
     */
    public static final String HAVE_PERMISSION = "have_permission";


}
